package com.huawei.maps.businessbase.report.util;

/**
 * Groups the builder and parameter types for team-create and team-join events. None of them
 * declares members.
 */
public class TeamMapBIReportUtil {
    public static final class CreateTeamBuilder {
    }

    /**
     * The type Team create param.
     */
    public static class CreateTeamParam {
    }


    /**
     * The type Join team builder.
     */
    public static final class JoinTeamBuilder {

    }

    /**
     * The type Join team param.
     */
    public static class JoinTeamParam {
    }
}
