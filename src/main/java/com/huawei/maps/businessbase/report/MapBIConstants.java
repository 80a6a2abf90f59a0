/*
 * Groups BI reporting constants into nested classes named after the report field or event they
 * belong to. All nested classes except SearchResultSource declare no members. SearchResultSource
 * keeps the source, source page id and query of the current search in static volatile fields that
 * any thread can set and read. Its refreshSourceId copies the page type from MapBIDataHelper, and
 * its reset clears all three fields to empty strings.
 */
package com.huawei.maps.businessbase.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bi constants
 */
public class MapBIConstants {
    /**
     * Declared final and empty: it cannot be extended and has no fields, so code can name the type
     * but read no value from it.
     */
    public final static class MoreOfContributionType {
    }

    public final static class TravelAssistant {
    }

    public final static class TranslateViewType {
    }

    public final static class FutrueEta {
    }

    public final static class LocationSharingForNavMode {
    }

    /**
     * Unlike the final classes above, this one is not final, so it can be subclassed, but it
     * declares nothing to inherit.
     */
    public static class UGCPoiImageUploadParamsSubmitValues {
    }

    public static class UGCPoiImageUploadParams {
    }

    public static class UGCRoadConditionParamSubmitTypeValues {
    }

    public static class UGCRoadConditionParamClickCategoryValues {
    }

    public static class UGCRoadConditionParams {
    }

    public static class OperationSource {
    }

    public static class CompassSwitchPageName {
    }

    public static class CompassSwitchPageId {
    }

    public static class MessageCenterType {
    }

    public static class MessageReadState {
    }

    public static class MessageType {
    }

    public final static class NavAlongNearbySearch {
    }

    public final static class SearchResultDataStatus {
    }

    public final static class RouteSimilarity {
    }

    public final static class RouteLength {
    }

    public final static class Entrance {
    }

    public final static class AsrResultStatus {
    }

    public final static class RouteNavClickType {
    }

    public final static class UserBadgeSystemShareChannels {
    }

    public final static class UserBadgeSystemPopupMethod {
    }

    public final static class UserBadgeSystemPageOpeningMethod {
    }

    public final static class UserBadgeSystemBadgeStatus {
    }

    public final static class UserBadgeSystemBadgeType {
    }

    public final static class ExploreCommonAddressShowType {
    }

    public final static class DeepLinKShowPageCommuteSettingType {
    }

    public final static class OfflineSwitchType {
    }

    public final static class OfflineDataType {
    }

    public final static class OfflineSettingClickType {
    }

    public final static class MapViewCardBtnClickPreAction {
    }

    public final static class MapViewCardBtnType {
    }

    public final static class SearchResultDetailAction {
    }

    public final static class SearchResultAction {
    }

    public final static class SearchResultShowType {
    }

    public final static class CommonAddressAddEntryType {
    }

    public static class NavigationSimulation {
    }

    public static class SearchExitsMode {
    }

    public static class ConsentSource {
    }

    public static class ConsentTipButtonType {
    }

    public static class TracelessModePara {
    }

    public static class AddStopOrSetDestinationButtonType {
    }

    public static class AddStopButtonSourceType {
    }

    public static class WaypointAddedSourceType {
    }

    public static class AutoCacheType {
    }

    public static class AchievementExitType {
    }

    public static class AchievementType {
    }

    public static class HAGPara {
    }

    public static class FirstStartUp {
    }

    public static class Agreement {
    }

    public static class SourceNumberType {
    }

    public static class BluetoothChannelType {
    }

    public static class PageType {
    }

    public static class StateType {
    }

    public static class EditType {
    }

    public static class ButtonType {
    }

    public static class ContactInfoClickType {
    }

    public static class ContactInfoType {
    }

    public static class IsSlideType {
    }

    public static class HotelInfoActionType {
    }

    public static class HotelInfoClickType {
    }

    public static class HotelTemplateClickType {
    }

    /**
     * None of the classes up to here declares fields, methods or constructors, so each one gets
     * Java's implicit public no-argument constructor.
     */
    public static class RouteSettingEntryType {
    }

    /**
     * Report type
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {
    }

    /**
     * Ugc contribution type
     */
    public static class UgcContributionTicketStatus {
    }

    /**
     * Type of ugc contribution address
     */
    public static class UgcContributionAddressType {
    }

    /**
     * Contribution score type
     */
    public static class UgcContributionScoreType {
    }

    /**
     * Privacy type upon entry
     */
    public static class UgcEnterPrivacyType {
    }

    /**
     * Address migration type
     */
    public static class UgcAddressMigrateType {
    }

    /**
     * Problem feedback type
     */
    public static class UgcProblemFeedbackType {
    }

    /**
     * Addition of type
     */
    public static class UgcAddType {
    }

    /**
     * Strategy effects
     */
    public static class DriveStrategyType {
    }

    /**
     * Set the result to drive the policy
     */
    public static class SetDriveStrategyResult {
    }

    /**
     * Click the event
     */
    public static class ClickType {
    }

    /**
     * Hot spot list
     */
    public static class HOT {
    }

    /**
     * Single search results
     */
    public static class SingleResult {
    }

    /**
     * Single word search type
     */
    public static class Multi {
    }

    /**
     * Multiword search type
     */
    public static class MultiType {
    }

    /**
     * Single word search type
     */
    public static class SingleType {
    }

    /**
     * Associate the search type
     */
    public static class Issub {
    }

    /**
     * Synchronization state
     */
    public static class SyncStatus {
    }

    /**
     * Undocumented empty classes resume here; like the documented ones above, each one only
     * reserves a name inside MapBIConstants.
     */
    public static class ConfirmType {
    }

    public static class NavigationSettingType {
    }

    public static class CarLogoNeedDownload {
    }

    public static class CommuteIsStatutotryWorking {
    }

    public static class CarLogoIsMarketText {
    }

    public static class CarLogoNewTips {
    }

    /**
     * CarLogo Name
     */
    public static class CarLogoName {
    }

    /**
     * CarLogo Source
     */
    public static class CarLogoSource {
    }

    /**
     * report the type of the service station
     */
    public static class ServiceAreaType {
    }

    /**
     *  result of the event
     */
    public static class EventResult {
    }

    /**
     * return the type of navigation
     */
    public static class NavBackType {
    }

    /**
     * Empty, so no resume-type values can be read from it.
     */
    public static class NavResumeType {
    }

    public static class RoutePlanActivityStatus {
    }

    /**
     * Route planning choice type
     */
    public static class TravelMode {
    }

    /**
     * Route planning method
     */
    public static class RoutePlanType {
    }

    public static class ZoomType {
    }

    /**
     * Navigation spans countries
     */
    public static class CrossCountry {
    }

    /**
     * Selected point type
     */
    public static class SelectPointType {
    }

    /**
     * The units of measurement
     */
    public static class DistanceUnit {
    }

    /**
     * System mode
     */
    public static class SystemMode {
    }

    /**
     * Road condition type
     */
    public static class TrafficStatus {
    }

    /**
     * Various switch states
     */
    public static class SwitchStatus {
    }

    /**
     * Call type
     */
    public static class DialType {
    }

    /**
     * Point of interest click type
     */
    public static class PoiClickType {
    }

    /**
     * Empty like its neighbors; as a static nested class it can be referenced without a
     * MapBIConstants instance.
     */
    public static class ResultItemClickType {
    }

    public static class AutoItemClickType {
    }

    public static class PoiSource {
    }

    public static class AppLaunchPath {
    }

    public static class FragmentPageType {
    }

    /**
     * Empty; the page ids used for sourceId come from MapBIDataHelper.getQueryPageType in
     * refreshSourceId, not from this class.
     */
    public static class PageId {
    }

    /**
     * The source of the search
     */
    public static class SearchResultSource {
        /**
         * Static and volatile: one value is shared by the whole process, and each write is visible
         * to other threads on their next read. It starts as an empty string.
         */
        public static volatile String source = "";
        /**
         * Set only by refreshSourceId and cleared by reset in this class; no parameter sets it.
         */
        public static volatile String sourceId = ""; // Source of the searched page id

        /**
         * Writes only source and leaves sourceId and query as they were. Call refreshSourceId and
         * setQuery too when all three must describe the same search.
         */
        public static void setSource(String source) {
            SearchResultSource.source = source;
        }

        /**
         * Copies the page type at call time; a later change in MapBIDataHelper shows up only when
         * this runs again.
         */
        public static void refreshSourceId() {
            SearchResultSource.sourceId = MapBIDataHelper.getInstance().getQueryPageType();
        }

        /**
         * The query the source belongs to.
         */
        public static volatile String query = "";

        /**
         * Stores the argument unchanged, null included, after which readers of query get null
         * rather than an empty string.
         */
        public static void setQuery(String query) {
            SearchResultSource.query = query;
        }

        /**
         * Forgets source, page id and query once a new search starts from scratch.
         */
        public static void reset() {
            // Three separate volatile writes with no lock, so a thread reading at the same time
            // may see some fields cleared and others not yet cleared.
            source = "";
            sourceId = "";
            query = "";
        }

    }

    /**
     * Empty, like the remaining classes through the end of the file.
     */
    public static class HomePageSource {
    }

    public static class RoutesAddressEditSource {
    }

    public static class RoutesResultSourceData {
    }

    public static class RoutesResultSource {
    }

    public static class NavPageSource {
    }

    public static class RouteAddressType {
    }

    public static class AddressType {
    }

    public static class LoginType {
    }
    public static class ExitType {
    }

    public static class LightOrNightState {
    }

    public static class NavViewState {
    }


    public static class NaviCastAudioLevel {
    }

    public static class NaviCastVolumeLevel {
    }

    /**
     * Empty; it defines no dark or light values.
     */
    public static class IsDark {
    }

    public static class OpenAndCloseState {
    }

    public static class CommuteAddressStatus {
    }

    public static class CommuteMode {
    }

    public static class CommuteToOrOffWork {
    }

    public static class CommuteCrossCountry {
    }

    /**
     * Final again, as are the next few classes; all of them are still empty.
     */
    public final static class CommuteCongestionLevel {
    }

    public final static class NaviDestinationScene {
    }

    public final static class CommuteSettingSource {
    }

    public final static class CommuteSetCommonAddressSource {
    }

    public final static class CommuteSetAddressSource{
    }

    public final static class DestinationType {
    }

    public final static class FullDisplayType {
    }

    /**
     * Declared static final rather than final static; the modifiers mean the same.
     */
    public static final class AvatarPendantPage {
    }

    /**
     * Empty, so no event ids can be read from it. As a public static nested class it still has an
     * implicit public constructor, so new MapBIConstants.EventID() compiles.
     */
    public static class EventID{
    }

    /**
     * Last nested class; empty like EventID, so it provides no parameter key strings.
     */
    public static class ParamsKey{
    }

}
