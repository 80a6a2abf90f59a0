/*
 * Groups team-feature BI reporting keys and allowed values. Static nested classes hold parameter
 * key names, while the annotation types mark value sets for fields such as team status, share
 * mode, join mode, permissions and failure reasons.
 */
package com.huawei.maps.businessbase.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TeamBIConstants {

    public static class CreateTeamKeyParams {
    }

    /**
     * Source retention means the compiler drops these annotations from class files, so they only
     * mark declarations for source-level tools and have no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateTeamStatusValues {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateModifyTeamNameValues {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateShareModelValues {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface JoinTeamFailReasons {
    }

    public static class JoinTeamKeyParams {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface JoinTeamModeValues {
    }

    public static class TeamManageCaptainKeys {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MemberInvitateMethodValues {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface InvitateMemberModeValues {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfirmSwitchValues {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModifyShareModeValues {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AttendConfirmResultValues {
    }

    public static class TeamMemberKeys {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigationEndInValues {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TeamPermissionValues {
    }

    public static class NavigationInTeamKeys {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TeamEntranceValues {
    }

    public static class TeamEntranceKeyParams {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateTeamFailReasons {
    }
}
