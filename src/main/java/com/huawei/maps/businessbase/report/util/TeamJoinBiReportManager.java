/*
 * A single instance is created lazily through a nested holder class, and its private constructor
 * gives it its own JoinTeamBuilder.
 */
package com.huawei.maps.businessbase.report.util;

public class TeamJoinBiReportManager {
    private TeamMapBIReportUtil.JoinTeamBuilder joinTeamBuilder;
    private TeamJoinBiReportManager() {
        joinTeamBuilder = new TeamMapBIReportUtil.JoinTeamBuilder();
    }

    private static class TeamJoinBiManagerHolder{
        private static final TeamJoinBiReportManager INSTANCE = new TeamJoinBiReportManager();
    }
}
