package yedemo;

/**
 * Electricity bill page: the water bill page for electricity companies.
 */
public class ElectricityFragment extends WaterFragment {
    @Override
    protected String getSdmType() {
        return "2";
    }

    @Override
    protected int getCompanyRequestCode() {
        return 12;
    }

    @Override
    protected String getCompanyExtra() {
        return "waterCompanyEle";
    }
}
