/*
 * Buffers search-session report fragments in a local database and later folds them into one
 * summary report. Callers hand single-field reports to submitReport, which inserts them on a pool
 * thread. flushReports, also on a pool thread, reads every stored row, empties the table, joins
 * each field across rows with comma or pipe separators and hands the result to SearchBIReportUtil.
 * A session counter decides whether callers add multi-content data. Both database steps take the
 * singleton's lock, so an insert cannot land between the read and the delete of a flush.
 */
package com.huawei.maps.businessbase.report;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.bean.PerSessionReport;
import com.huawei.maps.businessbase.database.report.PerSessionDao;
import com.huawei.maps.businessbase.database.report.PerSessionDatabaseHelper;
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil;

import java.util.List;

public class PerSessionReportHelper {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * helper visible to threads that skip the lock.
     */
    public static volatile PerSessionReportHelper instance;

    /**
     * Resolved when the singleton is built, so the first getInstance call opens the report
     * database through PerSessionDatabaseHelper.
     */
    public PerSessionDao dao = PerSessionDatabaseHelper.getInstance().getDatabase().perSessionDao();

    /**
     * Plain counter read by isFrequentSession; only updateSessionCount changes it.
     */
    public int sessionCount;

    public static PerSessionReportHelper getInstance() {
        if (instance == null) {
            synchronized (PerSessionReportHelper.class) {
                if (instance == null) {
                    instance = new PerSessionReportHelper();
                }
            }
        }
        return instance;
    }

    /**
     * An argument of 0 resets the count and any other value adds one, so calls with 0, 5, 1, 1
     * leave it at 3.
     */
    public void updateSessionCount(int i){
        if(i==0){
            sessionCount=0;
        }else {
            sessionCount++;
        }
    }

    /**
     * Shares the instance lock with sendMergedReport, so a row inserted during a flush is either
     * merged into that flush or kept for the next one, never deleted unread.
     */
    private synchronized void saveReport(PerSessionReport report){
        dao.insert(report);
    }

    /**
     * Returns at once; the insert runs on a ThreadPoolManager thread, so the row may not be stored
     * yet when this returns.
     */
    public void submitReport(PerSessionReport report){
        ThreadPoolManager.getInstance().execute(()->{
            saveReport(report);
        });
    }

    /**
     * True from the third non-reset update onward: counts 0, 1 and 2 give false, 3 gives true.
     */
    public boolean isFrequentSession() {
        return sessionCount>2;
    }

    public void flushReports(){
        ThreadPoolManager.getInstance().execute(() -> {
            sendMergedReport();
        });
    }

    private synchronized void sendMergedReport(){
        List<PerSessionReport> list = dao.queryAll();
        // The table is cleared before the empty check and before merging, so each stored row is
        // reported at most once.
        dao.deleteAll();
        if(null==list || list.size()<=0){
            return;
        }
        PerSessionReport mergedReport = new PerSessionReport();
        // Each field starts from a fresh report and grows in row order; inputs, contents and
        // no-result text are joined with pipes, the rest with commas.
        for( PerSessionReport report : list){
            mergedReport.setXInput(joinWithPipe(mergedReport.getXInput(), report.getXInput()));
            mergedReport.setRouteInput(joinWithPipe(mergedReport.getRouteInput(), report.getRouteInput()));
            mergedReport.setRouteId(joinWithComma(mergedReport.getRouteId(), report.getRouteId()));
            mergedReport.setRouteIssub(joinWithComma(mergedReport.getRouteIssub(), report.getRouteIssub()));
            mergedReport.setRouteType(joinWithComma(mergedReport.getRouteType(), report.getRouteType()));
            mergedReport.setRouteContent(joinWithPipe(mergedReport.getRouteContent(), report.getRouteContent()));
            mergedReport.setNoResult(joinWithPipe(mergedReport.getNoResult(), report.getNoResult()));
            mergedReport.setTsInput(joinWithPipe(mergedReport.getTsInput(), report.getTsInput()));
            mergedReport.setDetailInput(joinWithPipe(mergedReport.getDetailInput(), report.getDetailInput()));
            mergedReport.setDetailId(joinWithComma(mergedReport.getDetailId(), report.getDetailId()));
            mergedReport.setDetailIssub(joinWithComma(mergedReport.getDetailIssub(), report.getDetailIssub()));
            mergedReport.setDetailType(joinWithComma(mergedReport.getDetailType(), report.getDetailType()));
            mergedReport.setDetailContent(joinWithPipe(mergedReport.getDetailContent(), report.getDetailContent()));
            mergedReport.setDetailFloor(joinWithComma(mergedReport.getDetailFloor(), report.getDetailFloor()));
            mergedReport.setSingleId(joinWithComma(mergedReport.getSingleId(), report.getSingleId()));
            mergedReport.setSingleInput(joinWithPipe(mergedReport.getSingleInput(), report.getSingleInput()));
            mergedReport.setSingleType(joinWithComma(mergedReport.getSingleType(), report.getSingleType()));
            mergedReport.setMultiContent(joinWithComma(mergedReport.getMultiContent(), report.getMultiContent()));
            mergedReport.setMultiType(joinWithComma(mergedReport.getMultiType(), report.getMultiType()));
            mergedReport.setTileId(joinWithComma(mergedReport.getTileId(), report.getTileId()));
        }
        // Sent once per flush, and only when at least one row was read.
        SearchBIReportUtil.reportPerSessionSummary(mergedReport);
    }

    /**
     * Empty parts are dropped: ("a","b") gives "a,b", ("a","") gives "a", and an empty first part
     * returns the second unchanged, null included.
     */
    public final String joinWithComma(String first, String second){
        if(TextUtils.isEmpty(first)){
            return second;
        }else if (!TextUtils.isEmpty(second)){
            first = first + "," + second;
        }
        return first;
    }

    /**
     * Same rules as joinWithComma with a pipe, so ("x","y") gives "x|y".
     */
    public final String joinWithPipe(String first, String second){
        if(TextUtils.isEmpty(first)){
            return second;
        }else if (!TextUtils.isEmpty(second)){
            first = first + "|" + second;
        }
        return first;
    }

}
