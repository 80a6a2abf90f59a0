package yedemo;

/**
 * Gas (coal) bill page: the water bill page for gas companies.
 */
public class CoalFragment extends WaterFragment {
    @Override
    protected String getSdmType() {
        return "3";
    }

    @Override
    protected int getCompanyRequestCode() {
        return 13;
    }

    @Override
    protected String getCompanyExtra() {
        return "waterCompanyCoal";
    }
}
