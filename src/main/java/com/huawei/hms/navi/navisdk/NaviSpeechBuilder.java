/*
 * Turns navigation instructions into spoken guidance text by filling a Gson JsonObject with phrase
 * keys such as language, scene, position, direction, lanes, distance and road or place names. It
 * then hands the JSON form to LocaleParse.parseLocale, which returns the localized sentence. The
 * public build methods pick a scene; turns pass through addTurnPhrase and addTurnSpeech into
 * families of builders for ramps, forks, roundabouts, ferries and eight-direction turns, and each
 * family then branches on the current speech stage. The speechType field is shared mutable state:
 * each build call overwrites it before any helper runs, and the helpers read it to choose their
 * position keys. NaviInstruction.speechText is written only when a builder reports success, so a
 * false result leaves the earlier text in place.
 */
package com.huawei.hms.navi.navisdk;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.huawei.map.navigate.guideengine.common.consts.DataUnitsEnum;
import com.huawei.map.navigate.guideengine.common.consts.GuideSpeechType;
import com.huawei.map.navigate.guideengine.common.consts.LaneType;
import com.huawei.map.navigate.guideengine.common.consts.ManeuverType;
import com.huawei.map.navigate.guideengine.common.consts.TomTomTurnType;
import com.huawei.map.navigate.guideengine.common.consts.TurnType;
import com.huawei.map.navigate.guideengine.common.enums.Dir;
import com.huawei.map.navigate.guideengine.common.enums.EndType;
import com.huawei.map.navigate.guideengine.common.enums.InduceEnum;
import com.huawei.map.navigate.guideengine.common.enums.LanguageEnum;
import com.huawei.map.navigate.guideengine.common.enums.WaypointType;
import com.huawei.map.navigate.guideengine.data.entity.phrase.EventPhrase;
import com.huawei.map.navigate.guideengine.util.LocaleParse;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class NaviSpeechBuilder {
    /**
     * Parsed once, when the class loads, from the "serviceArea" config entry into a map from a
     * string key to a list of strings. An exception from ConfigManager or from the JSON parse
     * therefore surfaces during class initialisation.
     */
    private static final Map<String, List<String>> serviceAreaNames = JsonUtils3.fromJson(ConfigManager.getInstance().getConfig("serviceArea"), new TypeToken<Map<String, List<String>>>() {}.getType());

    /**
     * Language code sent to LocaleParse in every request and used for the LanguageEnum lookups. It
     * is public and mutable, so a change takes effect on the next build call, except for a
     * conjunction phrase already held in cachedConjunction.
     */
    public String language;

    /**
     * Selects metric or imperial output in distanceByUnits and the thresholds in
     * isNearRampDistance, isNearExitDistance and isLongDistance.
     */
    public DataUnitsEnum unitsSystem;

    /**
     * Current guidance stage. buildTurnSpeech, buildEndSpeech and buildWaypointSpeech overwrite it
     * at their start, and almost every helper reads it to pick B1, E1, E2 or other position keys,
     * so helpers are only valid after that assignment.
     */
    private GuideSpeechType speechType;

    /**
     * Shared resolver instance, used for road names, roundabout membership and road-name language
     * info; other RoadNameResolver lookups are static calls.
     */
    private final RoadNameResolver roadNameResolver = RoadNameResolver.getInstance();

    /**
     * Decides the next-exit case for the E1 and E2 ramp-out builders and for the two added-next
     * builders.
     */
    private final RampExitChecker rampExitChecker = new RampExitChecker();

    /**
     * Holds the conjunction phrase after the first lookup in getConjunctionPhrase; it stays empty
     * until then.
     */
    private String cachedConjunction;

    /**
     * Source of the feature switches and of the nameSpeechEnabled flag; null when the no-argument
     * constructor was used.
     */
    private SpeechContext context;

    /**
     * Matches the literal text ${REST_NAME}; the dollar sign and braces are escaped so the regex
     * engine does not treat them as syntax.
     */
    private static final Pattern restNamePattern = Pattern.compile("\\$\\{REST_NAME\\}");

    /**
     * Phrase keys for a used block counted from the right, keyed by how many lanes are used. A
     * count above 4 gives null, and addMiddleLanePhrase then returns false.
     */
    public static Map<Integer, String> rightLaneCountPhrases = new HashMap<Integer, String>() {
        {
            this.put(1, "USE_RIGHT_1_LANE");
            this.put(2, "USE_RIGHT_2_LANE");
            this.put(3, "USE_RIGHT_3_LANE");
            this.put(4, "USE_RIGHT_4_LANE");
        }
    };

    /**
     * Left-side counterpart of rightLaneCountPhrases, also keyed 1 to 4.
     */
    public static Map<Integer, String> leftLaneCountPhrases = new HashMap<Integer, String>() {
        {
            this.put(1, "USE_LEFT_1_LANE");
            this.put(2, "USE_LEFT_2_LANE");
            this.put(3, "USE_LEFT_3_LANE");
            this.put(4, "USE_LEFT_4_LANE");
        }
    };

    /**
     * Middle-lane phrase keys by number of used lanes, keyed 1 to 10; addMiddleLanePhrase uses
     * them when the used block has equal gaps on both sides.
     */
    public static Map<Integer, String> middleLaneNumPhrases = new HashMap<Integer, String>() {
        {
            this.put(1, "USE_MIDDLE_NUM_LANE_1");
            this.put(2, "USE_MIDDLE_NUM_LANE_2");
            this.put(3, "USE_MIDDLE_NUM_LANE_3");
            this.put(4, "USE_MIDDLE_NUM_LANE_4");
            this.put(5, "USE_MIDDLE_NUM_LANE_5");
            this.put(6, "USE_MIDDLE_NUM_LANE_6");
            this.put(7, "USE_MIDDLE_NUM_LANE_7");
            this.put(8, "USE_MIDDLE_NUM_LANE_8");
            this.put(9, "USE_MIDDLE_NUM_LANE_9");
            this.put(10, "USE_MIDDLE_NUM_LANE_10");
        }
    };

    /**
     * Right-edge lane phrase keys by number of used lanes, keyed 1 to 10, read by
     * addRightLanePhrase.
     */
    public static Map<Integer, String> rightNumLanePhrases = new HashMap<Integer, String>() {
        {
            this.put(1, "USE_RIGHT_NUM_LANE_1");
            this.put(2, "USE_RIGHT_NUM_LANE_2");
            this.put(3, "USE_RIGHT_NUM_LANE_3");
            this.put(4, "USE_RIGHT_NUM_LANE_4");
            this.put(5, "USE_RIGHT_NUM_LANE_5");
            this.put(6, "USE_RIGHT_NUM_LANE_6");
            this.put(7, "USE_RIGHT_NUM_LANE_7");
            this.put(8, "USE_RIGHT_NUM_LANE_8");
            this.put(9, "USE_RIGHT_NUM_LANE_9");
            this.put(10, "USE_RIGHT_NUM_LANE_10");
        }
    };

    /**
     * Left-edge counterpart of rightNumLanePhrases, read by addLeftLanePhrase.
     */
    public static Map<Integer, String> leftNumLanePhrases = new HashMap<Integer, String>() {
        {
            this.put(1, "USE_LEFT_NUM_LANE_1");
            this.put(2, "USE_LEFT_NUM_LANE_2");
            this.put(3, "USE_LEFT_NUM_LANE_3");
            this.put(4, "USE_LEFT_NUM_LANE_4");
            this.put(5, "USE_LEFT_NUM_LANE_5");
            this.put(6, "USE_LEFT_NUM_LANE_6");
            this.put(7, "USE_LEFT_NUM_LANE_7");
            this.put(8, "USE_LEFT_NUM_LANE_8");
            this.put(9, "USE_LEFT_NUM_LANE_9");
            this.put(10, "USE_LEFT_NUM_LANE_10");
        }
    };

    /**
     * Direction word for a ramp-out turn type; addRampOutPhrases falls back to RIGHT for any turn
     * type that is not a key here.
     */
    public static Map<Integer, String> turnTypeDirections = new HashMap<Integer, String>() {
        {
            this.put(609, "LEFT");
            this.put(610, "RIGHT");
            this.put(639, "RIGHT");
        }
    };

    /**
     * Copies units and language from the context only once, so later changes to the context's
     * unitsSystem or language are not seen here. The initial BE2 stage is replaced by each build
     * call.
     */
    public NaviSpeechBuilder(SpeechContext context) {
        this.context = context;
        this.speechType = GuideSpeechType.GUIDE_SPEECH_STAKE_BE2;
        this.unitsSystem = context.unitsSystem;
        this.language = context.language;
    }

    /**
     * Defaults to metric units and EN_US, and leaves context null. Only methods that never read
     * context can then be used, such as getConjunctionPhrase and the two getArriving methods.
     */
    public NaviSpeechBuilder() {
        this.speechType = GuideSpeechType.GUIDE_SPEECH_STAKE_BE2;
        this.unitsSystem = DataUnitsEnum.UNITS_METRIC_SYSTEM;
        this.language = LanguageEnum.EN_US.getLanguage();
    }

    /**
     * Looks up the connector word spoken between two chained turn instructions, requested under
     * conjunctionPhrase TURNPOINT1_TURNPOINT2, and caches it for later calls.
     */
    public final String getConjunctionPhrase() {
        if (TextHelper.isNotEmpty(this.cachedConjunction)) {
            return this.cachedConjunction;
        }
        JsonObject json = new JsonObject();
        json.addProperty("language", this.language);
        json.addProperty("conjunctionPhrase", "TURNPOINT1_TURNPOINT2");
        String phrase = LocaleParse.parseLocale(JsonUtils3.toJson(json));
        // A blank lookup result falls back to the English word "then".
        if (TextHelper.isBlank(phrase)) {
            phrase = "then";
        }
        // Languages that LanguageEnum treats as Chinese-like join without a space; all others get
        // a trailing space so the next instruction can be appended directly.
        if (!LanguageEnum.isLikeChinese(this.language)) {
            phrase = phrase + " ";
        }
        // The cache is filled after the space is added, so later calls return exactly the same
        // string without another parse.
        this.cachedConjunction = phrase;
        return phrase;
    }

    /**
     * Builds the sentence for an induced event such as a toll station or a tunnel. The scene comes
     * from the InduceEnum and the position from the instruction's E1 or E2 induce stage; unknown
     * values leave scene or position empty, but the request is still parsed.
     */
    public final String buildInduceSpeech(NaviInstruction naviInstruction, InduceEnum induce) {
        String scene = getInduceEventName(induce);
        String position = getInduceSpeechSuffix(naviInstruction);
        JsonObject json = new JsonObject();
        // The toll name is added only when the toll-name switch is on. Because of short-circuit
        // evaluation, context is read only for TOLL_STATION.
        if (induce == InduceEnum.TOLL_STATION && this.context.switches.tollNameEnabled) {
            json.addProperty("tollName", naviInstruction.tollName);
        }
        // For tunnel forks the position is overridden only at exactly 80 or exactly 200 metres,
        // and any other distance keeps the E1_VOICE or E2_VOICE suffix. For example, a distance of
        // 200 gives E2_VOICE_BEFORE_FORK.
        if (induce == InduceEnum.TUNNEL_INNER_FORK || induce == InduceEnum.TUNNEL_AFTER_FORK) {
            if (naviInstruction.getDistance() == 80) {
                position = "E1_VOICE_BEFORE_FORK";
            }
            if (naviInstruction.getDistance() == 200) {
                position = "E2_VOICE_BEFORE_FORK";
            }
            // Turn type 613 keeps right; every other turn type, 612 included, keeps left.
            String keepPhrase = naviInstruction.turnType == 613 ? "KEEP_RIGHT" : "KEEP_LEFT";
            json.addProperty("keepPhrase", keepPhrase);
        }
        json.addProperty("scene", scene);
        json.addProperty("language", this.language);
        json.addProperty("position", position);
        return LocaleParse.parseLocale(JsonUtils3.toJson(json));
    }

    /**
     * Produces the turn sentence for one speech point and stores it in naviInstruction.speechText.
     * It returns without touching the text for assiType 57 or 60, and also when addTurnPhrase
     * reports false.
     */
    public final void buildTurnSpeech(SpeechPoint routeSegment, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        if (naviInstruction.assiType == 57 || naviInstruction.assiType == 60) {
            return;
        }
        JsonObject json = new JsonObject();
        // Unless the instruction marks its distance as fixed, the speech point's distance replaces
        // it. The int cast truncates toward zero, so 349.9 becomes 349.
        if (!naviInstruction.distanceFixed) {
            naviInstruction.distance = (int)routeSegment.distance;
        }
        // Must happen before any helper below, because they all branch on this field.
        this.speechType = routeSegment.speechType;
        // Normalisation runs before the phrase lookups, so every later lookup sees the normalised
        // turn and assist types.
        InstructionNormalizer.normalize(naviInstruction);
        json.addProperty("language", this.language);
        json.addProperty("speechType", this.speechType.name());
        // Runs before addTurnPhrase because it may set naviInstruction.roadName, and
        // addMetricDistance and addImperialDistance read that field to choose the road-name
        // continue phrases.
        this.addRoadNamePhrase(sourceSegment, json, naviInstruction);
        if (this.addTurnPhrase(naviInstruction, sourceSegment, json)) {
            String phrase = LocaleParse.parseLocale(JsonUtils3.toJson(json));
            // When shouldAddLane holds, an empty useLane object is put into the request, replacing
            // any lane object already there. The text is then parsed a second time, and that
            // second result is stored.
            if (this.shouldAddLane(json, phrase)) {
                JsonObject laneJson = new JsonObject();
                json.add("useLane", laneJson);
                phrase = LocaleParse.parseLocale(JsonUtils3.toJson(json));
            }
            naviInstruction.speechText = phrase;
        }
    }

    /**
     * Builds the arrive-at-destination sentence. The stage comes from the instruction itself
     * rather than from a speech point, and speechText is written only when the chosen branch
     * reports text.
     */
    public final void buildEndSpeech(GuideSegment sourceSegment, NaviInstruction naviInstruction, EndType endType) {
        JsonObject json = new JsonObject();
        json.addProperty("language", this.language);
        json.addProperty("speechType", naviInstruction.getSpeechType().name());
        String scene = "ARRIVE_DESTINATION_EVENT";
        json.addProperty("scene", scene);
        this.speechType = naviInstruction.getSpeechType();
        InstructionNormalizer.normalize(naviInstruction);
        boolean hasText = false;
        // At B1, basic mode (detailed-B1 switch off) speaks only a plain straight-on phrase;
        // otherwise a road name may be added and a distance phrase follows.
        if (endType == EndType.B1_END) {
            if (this.isBasicSpeechMode()) {
                hasText = addNormalStrongStraight(json);
            } else {
                this.addRoadNamePhrase(sourceSegment, json, naviInstruction);
                hasText = this.addArriveDestinationB1(json, naviInstruction);
            }
        } else if (endType == EndType.E2_END) {
            // E2 adds a distance only when the segment asks for one. Any end type other than B1 or
            // E2 falls to the E1 branch, which only sets a position.
            hasText = this.addArriveDestinationE2(json, naviInstruction, sourceSegment);
        } else {
            hasText = addArriveDestinationE1(json);
        }
        if (hasText) {
            naviInstruction.speechText = LocaleParse.parseLocale(JsonUtils3.toJson(json));
        }
    }

    /**
     * Waypoint counterpart of buildEndSpeech, with the same B1, E2 and E1 split and the same rule
     * that text is stored only on success.
     */
    public final void buildWaypointSpeech(GuideSegment sourceSegment, NaviInstruction naviInstruction, WaypointType wayPointType) {
        JsonObject json = new JsonObject();
        json.addProperty("language", this.language);
        json.addProperty("speechType", naviInstruction.getSpeechType().name());
        String scene = "ARRIVE_WAYPOINT_EVENT";
        json.addProperty("scene", scene);
        this.speechType = naviInstruction.getSpeechType();
        InstructionNormalizer.normalize(naviInstruction);
        boolean hasText = false;
        switch (wayPointType) {
        case B1_WAYPOINT:
            if (this.isBasicSpeechMode()) {
                hasText = addNormalStrongStraight(json);
            } else {
                this.addRoadNamePhrase(sourceSegment, json, naviInstruction);
                hasText = this.addArriveWaypointB1(json, naviInstruction);
            }
            break;
        case E2_WAYPOINT:
            hasText = this.addArriveWaypointE2(json, naviInstruction, sourceSegment);
            break;
        case E1_WAYPOINT:
            hasText = addArriveWaypointE1(json);
            break;
        // Any other waypoint type is logged and hasText stays false, so speechText is left
        // unchanged.
        default:
            String error = String.format(Locale.ENGLISH, "In method calWayPointSpeech: wayPointType is error: %s", wayPointType.toString());
            ErrorLogger.getInstance().error(NaviSpeechBuilder.class, error);
        }
        if (hasText) {
            naviInstruction.speechText = LocaleParse.parseLocale(JsonUtils3.toJson(json));
        }
    }

    /**
     * Falls back to a fixed English sentence when no event phrases exist for the current language.
     */
    public final String getArrivingDestinationPhrase() {
        EventPhrase eventPhrase = LocaleParse.getEventPhrase(this.language);
        return eventPhrase != null ? eventPhrase.getArrivingDestination() : "You will arrive at your destination";
    }

    /**
     * Waypoint counterpart of getArrivingDestinationPhrase, with the same fixed English fallback.
     */
    public final String getArrivingWaypointPhrase() {
        EventPhrase eventPhrase = LocaleParse.getEventPhrase(this.language);
        return eventPhrase != null ? eventPhrase.getArrivingWaypoint() : "You will arrive at your waypoint";
    }

    /**
     * Routes a turn to a scene family in a fixed order: roundabout turns first, then bifurcations
     * on this or the previous maneuver, then maneuver turn type 640, then a switch on the
     * instruction's turn type. Turn types not listed give false and no text.
     */
    private boolean addTurnSpeech(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        // Turn types 619 to 638 inclusive count as roundabout turns without consulting the
        // segment.
        boolean isRoundaboutTurn = naviInstruction.turnType >= 619 && naviInstruction.turnType <= 638;
        if (!isRoundaboutTurn && !RoadNameResolver.isRoundabout(naviInstruction.turnType, sourceSegment)) {
            // previous is null-checked before it is dereferenced. Under a bifurcation, turn types
            // 609 and 610 become ramp speech and any other turn type uses fork-count speech.
            if (sourceSegment.getManeuver().getManeuverType() == ManeuverType.BIFURCATION || sourceSegment.previous != null && ManeuverType.BIFURCATION.equals(sourceSegment.previous.getManeuver().getManeuverType())) {
                if (naviInstruction.turnType == 609 || naviInstruction.turnType == 610) {
                    return this.addBifurcationSpeech(json, sourceSegment, naviInstruction);
                }
                return this.addNormalRoadTurn(json, sourceSegment, naviInstruction);
            }
            if (sourceSegment.getManeuver().turnType == 640) {
                return this.addBifurcationSpeech(json, sourceSegment, naviInstruction);
            }
            switch (naviInstruction.turnType) {
            case 609:
            case 610:
            case 639:
                return this.addBifurcationSpeech(json, sourceSegment, naviInstruction);
            case 612:
            case 613:
                // For 612 and 613 the maneuver's lane-turn flag chooses lane-based fork speech
                // over exit speech.
                if (sourceSegment.getManeuver().hasLaneTurn) {
                    return this.addNormalRoadLaneTurn(json, sourceSegment, naviInstruction);
                }
                return this.addExitSpeech(json, sourceSegment, naviInstruction);
            case 614:
            case 615:
                return this.addStrongStraightFork(json, sourceSegment, naviInstruction);
            case 616:
                return this.addFerrySpeech(json, naviInstruction);
            case 618:
                return addNormalStrongStraightWithLane(json, naviInstruction, sourceSegment);
            default:
                return false;
            }
        }
        return this.addRoundaboutSpeech(json, naviInstruction, sourceSegment);
    }

    /**
     * Chooses between the eight-direction scene and the special scenes handled by addTurnSpeech.
     */
    private boolean addTurnPhrase(NaviInstruction naviInstruction, GuideSegment sourceSegment, JsonObject json) {
        // Looked up before the basic-mode check, although only the eight-direction path uses it.
        String phraseByTurnType = TurnType.getPhraseByTurnType(naviInstruction.turnType);
        // Basic B1 mode skips all scene logic: turn types of 600 and above give the plain straight
        // phrase, and lower ones give false and no text.
        if (this.isBasicSpeechMode()) {
            return addStraightIfSharpTurn(json, naviInstruction.turnType);
        }
        // Bifurcation maneuvers, turn types with no direct phrase, and maneuver turn type 640 all
        // go through addTurnSpeech; only the remaining cases use the eight-direction builder.
        if (ManeuverType.BIFURCATION.equals(sourceSegment.getManeuver().getManeuverType())) {
            return this.addTurnSpeech(json, sourceSegment, naviInstruction);
        }
        if (phraseByTurnType == null || phraseByTurnType.length() <= 0 || sourceSegment.getManeuver().turnType == 640) {
            return this.addTurnSpeech(json, sourceSegment, naviInstruction);
        }
        return this.buildBase8Direction(json, naviInstruction, sourceSegment, phraseByTurnType);
    }

    /**
     * Maps the induce stage to a position suffix; stages other than the two induce ones give an
     * empty string.
     */
    private static String getInduceSpeechSuffix(NaviInstruction naviInstruction) {
        GuideSpeechType induceSpeechType = naviInstruction.getSpeechType();
        String position = "";
        switch (induceSpeechType) {
        case INDUCE_SPEECH_E1:
            position = "E1_VOICE";
            break;
        case INDUCE_SPEECH_E2:
            position = "E2_VOICE";
            break;
        default:
            // 其他类型未处理
        }
        return position;
    }

    /**
     * Maps the induce kind to its event scene; kinds not listed give an empty scene.
     */
    private static String getInduceEventName(InduceEnum induce) {
        String scene = "";
        switch (induce) {
        case TOLL_STATION:
            scene = "TOLL_STATION_EVENT";
            break;
        case TUNNEL:
            scene = "TUNNEL_EVENT";
            break;
        case TUNNEL_INNER_FORK:
            scene = "TUNNEL_INNER_FORK_EVENT";
            break;
        case TUNNEL_AFTER_FORK:
            scene = "TUNNEL_AFTER_FORK_EVENT";
            break;
        default:
            // 其他类型未处理
        }
        return scene;
    }

    /**
     * Returns an exit name for ramp-out phrasing, or "" in these cases: the exit-name switch is
     * off, the turn type is not 609 or 610, the segment is null, or neither candidate has a name.
     */
    private String getExitRoadName(GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        if (!this.context.switches.exitNameEnabled) {
            return "";
        }
        switch (naviInstruction.turnType) {
        case 609:
        case 610:
            if (sourceSegment == null) {
                return "";
            }
            // Descends through child links to the last one. The exit names are then read from that
            // segment and from its next().
            while (sourceSegment.child != null) {
                sourceSegment = sourceSegment.child;
            }
            RoadNameResolver.getInstance();
            String exitName = RoadNameResolver.getExitName(sourceSegment);
            RoadNameResolver.getInstance();
            String nextExitName = RoadNameResolver.getExitName(sourceSegment.next());
            if (exitName == null && nextExitName == null) {
                return "";
            }
            // The innermost segment's own exit name wins; the name of the segment after it is the
            // fallback.
            return exitName != null ? exitName : nextExitName;
        default:
            return "";
        }
    }

    /**
     * True only when three things hold: the link's country code is "jpn", an intersection name is
     * available (which needs the road-name switches to allow speech), and the first three
     * characters of the language's ISO code are "JPN".
     */
    private boolean isJapaneseRoad(GuideSegment sourceSegment) {
        ConfigManager.getInstance();
        String country = sourceSegment.getLink().getCountryCode();
        String lang = LanguageEnum.getIsoCodeByLanguage(this.language).substring(0, 3);
        return "jpn".equals(country) && !this.getIntersectionName(sourceSegment).equals("") && lang.equals("JPN");
    }

    /**
     * Basic-mode fallback used by addTurnPhrase.
     */
    private static boolean addStraightIfSharpTurn(JsonObject json, int turnType) {
        if (turnType >= 600) {
            return addNormalStrongStraight(json);
        }
        return false;
    }

    /**
     * Adds the follow-sign phrase and the place name only when a place name is available;
     * otherwise the request is unchanged.
     */
    private void addSignPhrase(JsonObject json, GuideSegment sourceSegment) {
        String placeName = this.getPlaceName(sourceSegment);
        if (TextHelper.isNotEmpty(placeName)) {
            json.addProperty("signPhrase", "FOLLOW_SIGN");
            json.addProperty("placeName", placeName);
        }
    }

    /**
     * Splits the eight-direction scene by stage. BB1 goes by long or short distance, BE2 goes to
     * E2, and every other stage, including BE1 and the ramp stages, goes to E1.
     */
    private boolean buildBase8Direction(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment, String phraseByTurnType) {
        json.addProperty("scene", "BASE_8DIRECTION");
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            if (this.isLongDistance(naviInstruction)) {
                return this.addBase8DirectionB1Gt2km(json, naviInstruction);
            }
            return this.addBase8DirectionB1Lt2km(json, naviInstruction, phraseByTurnType);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addBase8DirectionE2(json, naviInstruction, phraseByTurnType, sourceSegment);
        } else {
            return this.addBase8DirectionE1(json, naviInstruction, phraseByTurnType, sourceSegment);
        }
    }

    /**
     * Basic mode means stage BB1 with the detailed-B1 switch off.
     */
    private boolean isBasicSpeechMode() {
        return !this.context.switches.detailedB1Enabled && this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1;
    }

    /**
     * Rounds down to 10 metres, then prints whole metres below 1000 and otherwise kilometres
     * floored to one decimal, without grouping. For example 1234 becomes 1230 and then "1.2", and
     * 987 becomes "980". NumberFormat uses the default locale, so the decimal separator follows
     * that locale.
     */
    private static String formatDistanceText(int distance) {
        distance = (distance / 10) * 10;
        if (distance < 1000) {
            return String.valueOf(distance);
        }
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(1);
        formatter.setRoundingMode(RoundingMode.FLOOR);
        formatter.setGroupingUsed(false);
        return formatter.format((distance * 1.0) / 1000);
    }

    /**
     * Phrases a used block that touches neither edge. Lane indices ascend from 0 at the right
     * edge, so the first index is the gap on the right and totalLaneNum - 1 - last index is the
     * gap on the left; the smaller gap decides the side.
     */
    private static boolean addMiddleLanePhrase(JsonObject json, int totalLaneNum, List<Integer> useLaneNumList) {
        String phrase = null;
        int useLaneNum = useLaneNumList.size();
        // More used lanes than the road has, or no used lanes, gives false.
        if (useLaneNum > totalLaneNum || useLaneNum == 0) {
            return false;
        }
        // Equal gaps: 5 lanes using [1, 2, 3] has a gap of 1 on each side, which gives
        // USE_MIDDLE_NUM_LANE_3.
        if ((useLaneNumList.get(0) == (totalLaneNum - 1 - useLaneNumList.get(useLaneNum - 1)))) {
            phrase = middleLaneNumPhrases.get(useLaneNum);
            if (phrase == null || phrase.length() == 0) {
                return false;
            }
            json.addProperty("phrase", phrase);
        } else if (useLaneNumList.get(0) < (totalLaneNum - 1 - useLaneNumList.get(useLaneNum - 1))) {
            // Closer to the right: 5 lanes using [1, 2] has a right gap of 1 and a left gap of 2.
            // That gives USE_RIGHT_2_LANE with formatValue "2 3", the 1-based positions counted
            // from the right.
            phrase = rightLaneCountPhrases.get(useLaneNum);
            if (phrase == null || phrase.length() == 0) {
                return false;
            }
            StringBuilder laneNumSB = new StringBuilder();
            for (Integer iter: useLaneNumList) {
                laneNumSB.append(iter + 1);
                laneNumSB.append(" ");
            }
            json.addProperty("phrase", phrase);
            json.addProperty("formatValue", laneNumSB.toString().trim());
        } else {
            // Closer to the left: lanes are numbered from the left edge and listed from the
            // highest index down. For example, 5 lanes using [2, 3] gives 5-3 and then 5-2, so
            // formatValue is "2 3".
            phrase = leftLaneCountPhrases.get(useLaneNum);
            if (phrase == null || phrase.length() == 0) {
                return false;
            }
            StringBuilder laneNumSB = new StringBuilder();
            for (int i = useLaneNum - 1; i >= 0; --i) {
                laneNumSB.append(totalLaneNum - useLaneNumList.get(i));
                laneNumSB.append(" ");
            }
            json.addProperty("phrase", phrase);
            json.addProperty("formatValue", laneNumSB.toString().trim());
        }
        return true;
    }

    /**
     * Wraps the segment's own lane data in a useLane object. Nothing is added when no phrase
     * results, and the return value tells callers whether lanes were attached.
     */
    private static boolean addLaneSpeech(JsonObject json, GuideSegment sourceSegment) {
        JsonObject jsonObj = new JsonObject();
        if (addLaneSpeechByType(jsonObj, sourceSegment)) {
            json.add("useLane", jsonObj);
            return true;
        }
        return false;
    }

    /**
     * Threshold test used by the E1 builders: 200 m on highways and 80 m elsewhere with metric
     * units, and 213 m or 91 m otherwise. It is true when the remaining distance is at least the
     * threshold minus one metre, so on a metric highway 199 passes and 198 does not.
     */
    private boolean isNearRampDistance(GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        int threshold = 80;
        boolean isHighway = RoadNameResolver.isHighway(sourceSegment);
        if (this.unitsSystem == DataUnitsEnum.UNITS_METRIC_SYSTEM) {
            if (isHighway) {
                threshold = 200;
            } else {
                threshold = 80;
            }
        } else if (isHighway) {
            threshold = 213; // 700英尺转米
        } else {
            threshold = 91; // 300英尺转米
        }
        return naviInstruction.getDistance() - threshold >= -1;
    }

    /**
     * Same form as isNearRampDistance with larger thresholds, used by the E2 builders: 800 m or
     * 300 m with metric units, and 804 m or 304 m otherwise. On a metric non-highway road, 299
     * passes and 298 fails.
     */
    private boolean isNearExitDistance(GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        int threshold = 300;
        boolean isHighway = RoadNameResolver.isHighway(sourceSegment);
        if (this.unitsSystem == DataUnitsEnum.UNITS_METRIC_SYSTEM) {
            if (isHighway) {
                threshold = 800;
            } else {
                threshold = 300;
            }
        } else if (isHighway) {
            threshold = 804; // 0.5英里转米
        } else {
            threshold = 304; // 1000英尺转米
        }
        return naviInstruction.getDistance() - threshold >= -1;
    }

    /**
     * Empty when road-name speech is disabled for the segment; otherwise the name is resolved in
     * the current language.
     */
    private String getRoadName(GuideSegment sourceSegment) {
        if (this.isSpeechDisabled(sourceSegment)) {
            return "";
        }
        return roadNameResolver.getRoadName(sourceSegment, this.language);
    }

    /**
     * Guarded by the same switches as the road name. An empty result also makes isJapaneseRoad
     * false.
     */
    private String getIntersectionName(GuideSegment sourceSegment) {
        if (this.isSpeechDisabled(sourceSegment)) {
            return "";
        }
        return RoadNameResolver.getIntersectionName(sourceSegment);
    }

    /**
     * Applies the same round-down to 10 as formatDistanceText, so 995 stays in metres (as 990)
     * while 1004 counts as kilometres (as 1000).
     */
    private static boolean isKilometerRange(int distance) {
        return (distance / 10 * 10) >= 1000 ? true : false;
    }

    /**
     * Place names need the road-name switch and a named segment, but unlike getRoadName they do
     * not need context.nameSpeechEnabled.
     */
    private String getPlaceName(GuideSegment sourceSegment) {
        if (this.context.switches.roadNameEnabled && sourceSegment.hasName) {
            return RoadNameResolver.getPlaceName(sourceSegment, this.language);
        }
        return "";
    }

    /**
     * Plain straight-on request; always reports text.
     */
    private static boolean addNormalStrongStraight(JsonObject json) {
        json.addProperty("scene", "NORMAL_STRONG_STRAIGHT");
        json.addProperty("position", "NORMAL_STRONG_STRAIGHT_VOICE");
        json.addProperty("turnDirectionPhrase", "TURN_STRAIGHT");
        return true;
    }

    /**
     * Maps two entry turn-type ranges to an exit number: 309 to 316 give 9 to 16, 11 to 18 give 1
     * to 8, and anything else gives 0.
     */
    private static int toExitNumber(int turnType) {
        if (turnType >= 309 && turnType <= 316) {
            return turnType - 300;
        } else if (turnType >= 11 && turnType <= 18) {
            return (turnType - 11 + 1);
        } else {
            return 0;
        }
    }

    /**
     * Maps assist types to a roundabout exit index: 209 to 216 give 9 to 16, 1 to 8 stay the same,
     * and anything else gives 0, which addRoundaboutViaExit treats as failure.
     */
    private static int roundaboutExitIndex(int turnType) {
        int exitNumAdjust = 1;
        if (turnType >= 209 && turnType <= 216) {
            return turnType - 200;
        } else if (turnType > 0 && turnType <= 8) {
            return (turnType - 1 + exitNumAdjust);
        } else {
            return 0;
        }
    }

    /**
     * Builds both ramp-out phrase keys from the direction and from whether an exit name is known.
     * Turn type 609 with no name gives RAMP_OUT_LEFT and RAMP_OUT_LEFT_ONTO_ROAD_NAME. Turn type
     * 610 with exit name "12" gives RAMP_OUT_RIGHT_NTH, RAMP_OUT_RIGHT_NTH_ONTO_ROAD_NAME and
     * exitNo "12". placeName must not be null.
     */
    private static boolean addRampOutPhrases(JsonObject json, int turnType, String placeName) {
        String turnDir = Optional.ofNullable(turnTypeDirections.get(turnType)).orElse("RIGHT");
        String prefix = "RAMP_OUT_";
        String rampOutPhrase = "";
        String rampOutNamePhrase = "";
        if (placeName.length() == 0) {
            rampOutPhrase = prefix + turnDir;
            rampOutNamePhrase = prefix + turnDir + "_ONTO_ROAD_NAME";
        } else {
            rampOutPhrase = prefix + turnDir + "_NTH";
            rampOutNamePhrase = prefix + turnDir + "_NTH_ONTO_ROAD_NAME";
            json.addProperty("exitNo", placeName);
        }
        json.addProperty("rampOutPhrase", rampOutPhrase);
        json.addProperty("rampOutNamePhrase", rampOutNamePhrase);
        return true;
    }

    /**
     * Only turn type 609 gets the left phrase; every other turn type, 639 included, gets the right
     * one. A null instruction adds nothing and returns false.
     */
    private static boolean addRampOutIntersectionName(JsonObject json, NaviInstruction naviInstruction) {
        if (naviInstruction != null) {
            String phrase = "RAMP_OUT_RIGHT_AT_INTERSECTION_NAME";
            if (naviInstruction.turnType == 609) {
                phrase = "RAMP_OUT_LEFT_AT_INTERSECTION_NAME";
            }
            json.addProperty("turnDirectionIntersectionNamePhrase", phrase);
            return true;
        }
        return false;
    }

    /**
     * Assist type 27 selects ramp-in speech and 28 selects ramp-out speech; any other value gives
     * false and no text.
     */
    private boolean addBifurcationSpeech(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        if (naviInstruction.assiType == 27) {
            return this.addRampInSpeech(json, naviInstruction, sourceSegment);
        } else if (naviInstruction.assiType == 28) {
            return this.addRampOutSpeech(json, sourceSegment, naviInstruction);
        }
        return false;
    }

    /**
     * Straight-on request that also tries lane guidance, passing turn type 600 to the lane
     * suggestion. The lane result does not affect the return value.
     */
    private static boolean addNormalStrongStraightWithLane(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        json.addProperty("scene", "NORMAL_STRONG_STRAIGHT");
        json.addProperty("position", "NORMAL_STRONG_STRAIGHT_VOICE");
        json.addProperty("turnDirectionPhrase", "TURN_STRAIGHT");
        addUseLaneSpeech(json, sourceSegment, 600, naviInstruction);
        return true;
    }

    /**
     * Exit indexes up to 15 are always spoken; higher ones need the extended-roundabout switch.
     * The string must hold an integer, or parseInt throws NumberFormatException.
     */
    private boolean addRoundaboutExit(JsonObject json, String roundaboutExitIndex) {
        JsonObject roundaboutJson = new JsonObject();
        int exitIndex = Integer.parseInt(roundaboutExitIndex);
        if (this.context.switches.extendedRoundaboutEnabled || exitIndex <= 15) {
            roundaboutJson.addProperty("phrase", "NTH_EXIT_OUT");
            roundaboutJson.addProperty("formatValue", roundaboutExitIndex);
            json.add("roundabout", roundaboutJson);
            return true;
        }
        return false;
    }

    /**
     * Adds a forkNout object only when TurnType has a phrase for the assist type.
     */
    private static boolean addNForkPhrase(JsonObject json, int assiType) {
        String phrase = TurnType.getNForkPhraseByAssitype(assiType);
        if (phrase == null) {
            return false;
        }
        JsonObject jsonObj1 = new JsonObject();
        jsonObj1.addProperty("phrase", phrase);
        json.add("forkNout", jsonObj1);
        return true;
    }

    /**
     * Uses the segment's precomputed lane count and used-lane list; a segment without lane info
     * gives false. Unlike addLaneTurnSpeech, using every lane yields USE_ANY_LANE.
     */
    private static boolean addLaneSpeechByType(JsonObject json, GuideSegment sourceSegment) {
        if (!sourceSegment.hasLaneInfo) {
            return false;
        }
        int totalLaneNum = sourceSegment.laneCount;
        List<Integer> useLaneNumList = sourceSegment.useLanes;
        LaneType laneType = laneTypeOf(totalLaneNum, useLaneNumList);
        if (laneType == LaneType.LANE_LEFT) {
            return addLeftLanePhrase(json, totalLaneNum, useLaneNumList);
        } else if (laneType == LaneType.LANE_RIGHT) {
            return addRightLanePhrase(json, totalLaneNum, useLaneNumList);
        } else if (laneType == LaneType.LANE_ANY) {
            json.addProperty("phrase", "USE_ANY_LANE");
            return true;
        } else if (laneType == LaneType.LANE_MIDDLE) {
            return addMiddleLanePhrase(json, totalLaneNum, useLaneNumList);
        }
        return false;
    }

    /**
     * One used lane on a road with more than 3 lanes gets the generic USE_RIGHT_LANE; otherwise
     * the phrase is chosen by how many lanes are used. Always reports true.
     */
    private static boolean addRightLanePhrase(JsonObject json, int laneNum, List<Integer> laneList) {
        String phrase = rightNumLanePhrases.get(laneList.size());
        if (laneList.size() == 1 && laneNum > 3) {
            phrase = "USE_RIGHT_LANE";
        }
        json.addProperty("phrase", phrase);
        return true;
    }

    /**
     * Left-edge counterpart of addRightLanePhrase, with the same single-lane rule for roads of
     * more than 3 lanes.
     */
    private static boolean addLeftLanePhrase(JsonObject json, int laneNum, List<Integer> laneList) {
        String phrase = leftNumLanePhrases.get(laneList.size());
        if (laneList.size() == 1 && laneNum > 3) {
            phrase = "USE_LEFT_LANE";
        }
        json.addProperty("phrase", phrase);
        return true;
    }

    /**
     * True when any of three conditions holds: the lane-check switch is off, json.C("useLane")
     * returns null, or the configured language rules do not accept the parsed text for the current
     * language.
     */
    private boolean shouldAddLane(JsonObject json, String enParam) {
        return !this.context.switches.laneCheckEnabled || json.C("useLane") == null || !this.hasLanguagePack(enParam);
    }

    /**
     * An empty language or empty text counts as no language pack, which in turn makes
     * shouldAddLane true.
     */
    private boolean hasLanguagePack(String languageParam) {
        if (!TextHelper.isEmpty(this.language) && !TextHelper.isEmpty(languageParam)) {
            ConfigManager buildManager = ConfigManager.getInstance();
            return buildManager.languageRules.check(this.language, languageParam);
        }
        return false;
    }

    /**
     * Builds lane guidance from turn-based lane data. On "jpn" links each set bit i of the lane
     * mask marks lane i, so mask 0b0110 on 4 lanes gives [1, 2]; elsewhere LaneAdvisor suggestions
     * are matched per lane group. Only left, right and middle results produce text, and any or
     * unknown give false.
     */
    private static boolean addLaneTurnSpeech(JsonObject json, GuideSegment sourceSegment, int turnType, NaviInstruction naviInstruction) {
        if (!sourceSegment.hasLaneInfo) {
            return false;
        }
        List<Integer> validLaneList = new ArrayList<>();
        int totalLaneNum = 0;
        if ("jpn".equals(sourceSegment.getLink().getCountryCode())) {
            short laneMask = LaneHelper.getLaneMask(sourceSegment);
            int[] lanesDirections = sourceSegment.getLink().getLaneDirections();
            totalLaneNum = lanesDirections.length;
            for (int i = 0; i < totalLaneNum; ++i) {
                boolean isLaneActived = ((1 << i) & laneMask) != 0;
                if (isLaneActived) {
                    validLaneList.add(i);
                }
            }
            // Travel against the link direction mirrors each index and re-sorts so the list stays
            // ascending; [0, 1] on 4 lanes becomes [3, 2] and then [2, 3].
            if (Dir.DR_OPPOSITE == sourceSegment.dir) {
                validLaneList = validLaneList.stream().map(o -> mirrorLaneIndex(lanesDirections, o)).sorted().collect(Collectors.toList());
            }
        } else {
            totalLaneNum = collectLaneIndices(sourceSegment, turnType, validLaneList, naviInstruction.assiType);
        }
        LaneType laneType = laneTypeOf(totalLaneNum, validLaneList);
        if (laneType == LaneType.LANE_LEFT) {
            return addLeftLanePhrase(json, totalLaneNum, validLaneList);
        } else if (laneType == LaneType.LANE_RIGHT) {
            return addRightLanePhrase(json, totalLaneNum, validLaneList);
        } else if (laneType == LaneType.LANE_MIDDLE) {
            return addMiddleLanePhrase(json, totalLaneNum, validLaneList);
        }
        return false;
    }

    /**
     * Fills collectedIndices with the positions of lane groups that match the suggested turn types
     * and returns the number of groups, or 0 on any failure. The caller passes the instruction's
     * assist type as the fourth argument.
     */
    private static int collectLaneIndices(GuideSegment sourceSegment, int turnType, List<Integer> collectedIndices, int roadwaysNum) {
        RoadNameResolver.getInstance();
        List<Integer> allRoadsLaneNumList = RoadNameResolver.getLaneNumList(sourceSegment);
        short laneMask = LaneHelper.getLaneMask(sourceSegment);
        List<TomTomTurnType> suggestList = LaneAdvisor.suggest(allRoadsLaneNumList, sourceSegment, turnType, roadwaysNum, laneMask);
        if (ListHelper.isEmpty(suggestList)) {
            return 0;
        }
        // A lone UNKNOW suggestion counts as no usable advice.
        if (suggestList.size() == 1 && suggestList.get(0) == TomTomTurnType.UNKNOW) {
            return 0;
        }
        Map<Integer, Integer> laneNumMap = new LinkedHashMap<>();
        // The LinkedHashMap keeps the order produced by LaneHelper.groupLanes, so paridx below
        // equals each group's position.
        if (!LaneHelper.groupLanes(allRoadsLaneNumList, laneNumMap)) {
            return 0;
        }
        int paridx = 0;
        int totalLaneNum = laneNumMap.size();
        for (Map.Entry<Integer, Integer> e: laneNumMap.entrySet()) {
            // With a single suggestion, it is applied to every group. With several, the suggestion
            // at the same position as the group is used, so that list is expected to have an entry
            // for each group.
            TomTomTurnType curTurnType = suggestList.get(0);
            if (suggestList.size() > 1) {
                curTurnType = suggestList.get(paridx);
            }
            if (LaneHelper.matchLane(curTurnType.getTomtomType(), e.getValue(), laneMask, e.getKey()) != 0) {
                collectedIndices.add(paridx);
            }
            paridx++;
        }
        if (collectedIndices.size() == 0) {
            return 0;
        }
        // For the opposite direction, reversing and then mirroring keeps the list ascending: with
        // 4 groups, [0, 1] becomes [1, 0] and then [2, 3].
        if (sourceSegment.dir == Dir.DR_OPPOSITE) {
            Collections.reverse(collectedIndices);
            for (int i = 0; i < collectedIndices.size(); ++i) {
                collectedIndices.set(i, totalLaneNum - 1 - collectedIndices.get(i));
            }
        }
        return totalLaneNum;
    }

    /**
     * Mirrors an index across the lane array, so index 0 of 4 lanes becomes 3.
     */
    private static Integer mirrorLaneIndex(int[] lanesDirections, Integer o) {
        return lanesDirections.length - 1 - o;
    }

    /**
     * Classifies an ascending used-lane list. Empty or zero lanes is unknown, all lanes is any,
     * starting at index 0 is right, ending at the last index is left, and anything else is middle.
     * With 4 lanes, [0, 1] is right, [2, 3] is left and [1, 2] is middle; a partial list touching
     * both edges counts as right because that check comes first.
     */
    private static LaneType laneTypeOf(int totalLaneNum, List<Integer> useLaneNumList) {
        if (totalLaneNum == 0 || ListHelper.isEmpty(useLaneNumList)) {
            return LaneType.LANE_UNKNOWN;
        } else if (useLaneNumList.size() == totalLaneNum) {
            return LaneType.LANE_ANY;
        } else if (useLaneNumList.get(0) == 0) {
            return LaneType.LANE_RIGHT;
        } else if (useLaneNumList.get(useLaneNumList.size() - 1) == totalLaneNum - 1) {
            return LaneType.LANE_LEFT;
        } else {
            return LaneType.LANE_MIDDLE;
        }
    }

    /**
     * Long distance means at least 1000 m with metric units, or at least 2414 m with British
     * units; any other units value never counts as long.
     */
    private boolean isLongDistance(NaviInstruction naviInstruction) {
        return (naviInstruction.getDistance() >= 1000 && this.unitsSystem == DataUnitsEnum.UNITS_METRIC_SYSTEM)
                || (naviInstruction.getDistance() >= 2414 && this.unitsSystem == DataUnitsEnum.UNITS_BRITISH_SYSTEM);
    }

    /**
     * Ferry arrival. Under 10 m no distance phrase is added; otherwise the distance follows the
     * units system.
     */
    private boolean addFerrySpeech(JsonObject json, NaviInstruction naviInstruction) {
        String scene = "FERRY";
        json.addProperty("scene", scene);
        String position = "FERRY_E1_VOICE";
        json.addProperty("position", position);
        String eventPhrase = "ARRIVED_FERRY";
        json.addProperty("eventPhrase", eventPhrase);
        if (naviInstruction.getDistance() < 10) {
            return true;
        }
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Only metric speaks metres; every other units value goes through the imperial path.
     */
    private boolean distanceByUnits(JsonObject json, NaviInstruction naviInstruction) {
        if (this.unitsSystem == DataUnitsEnum.UNITS_METRIC_SYSTEM) {
            return this.addMetricDistance(json, naviInstruction);
        }
        return this.addImperialDistance(json, naviInstruction);
    }

    /**
     * Ramp entry. With maneuver turn type 640, the turn type's direction phrase goes under
     * turnDirectionPhrase. Otherwise a keep phrase for 609, 610 or 639 goes under keepPhrase, and
     * other turn types put an empty string there. The stage then selects the B1, E2 or, for every
     * other stage, E1 builder.
     */
    private boolean addRampInSpeech(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        String phrase = TurnType.getPhraseByTurnType(naviInstruction.turnType);
        json.addProperty("scene", "RAMP_IN");
        json.addProperty("rampInPhrase", "RAMP_IN");
        boolean isTurn = sourceSegment.getManeuver().turnType == 640;
        String key = "keepPhrase";
        if (!isTurn) {
            phrase = "";
            switch (naviInstruction.turnType) {
            case 609:
                phrase = "KEEP_LEFT";
                break;
            case 610:
                phrase = "KEEP_RIGHT";
                break;
            case 639:
                phrase = "KEEP_MIDDLE";
                break;
            default:
                // 其他类型未处理
            }
        } else {
            key = "turnDirectionPhrase";
        }
        json.addProperty(key, phrase);
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            return this.addRampInB1(json, naviInstruction, isTurn);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addRampInE2(json, naviInstruction, sourceSegment, isTurn);
        } else {
            return this.addRampInE1(json, naviInstruction, sourceSegment, isTurn);
        }
    }

    /**
     * E1 ramp entry: names are added only past the ramp threshold, lanes only when available, and
     * no distance is spoken.
     */
    private boolean addRampInE1(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment, boolean isTurn) {
        String position = "RAMP_IN_E1_VOICE";
        if (isTurn) {
            position = "RAMP_IN_EIGHTDIR_E1_VOICE";
        }
        json.addProperty("position", position);
        String roadName = this.getRoadName(sourceSegment);
        if (this.isNearRampDistance(sourceSegment, naviInstruction)) {
            json.addProperty("roadName", roadName);
            json.addProperty("placeName", this.getPlaceName(sourceSegment));
        }
        addLaneSpeech(json, sourceSegment);
        return true;
    }

    /**
     * Long distance takes precedence over the eight-direction variant.
     */
    private boolean addRampInB1(JsonObject json, NaviInstruction naviInstruction, boolean isTurn) {
        String scene = "RAMP_IN_B1_VOICE";
        if (this.isLongDistance(naviInstruction)) {
            scene = "RAMP_IN_B1_GT2KM_VOICE";
        } else if (isTurn) {
            scene = "RAMP_IN_EIGHTDIR_B1_VOICE";
        }
        json.addProperty("position", scene);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * E2 ramp entry: uses the exit thresholds for names and always appends a distance phrase.
     */
    private boolean addRampInE2(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment, boolean isTurn) {
        String position = "RAMP_IN_E2_VOICE";
        if (isTurn) {
            position = "RAMP_IN_EIGHTDIR_E2_VOICE";
        }
        json.addProperty("position", position);
        String roadName = this.getRoadName(sourceSegment);
        if (this.isNearExitDistance(sourceSegment, naviInstruction)) {
            json.addProperty("roadName", roadName);
            json.addProperty("placeName", this.getPlaceName(sourceSegment));
        }
        addLaneSpeech(json, sourceSegment);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Forks with turn types 614 and 615. A long distance at BB1 speaks only a distance. BE1 builds
     * a keep phrase with an optional road name, sign and lanes, and BB1 adds a distance. All other
     * stages report false.
     */
    private boolean addStrongStraightFork(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        json.addProperty("scene", "STRONG_STRAIGHT_FORK");
        if (this.isLongDistance(naviInstruction) && this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            json.addProperty("position", "B1_GT2KM_VOICE");
            return this.distanceByUnits(json, naviInstruction);
        }
        // 614 keeps left; any other turn type keeps right.
        String phrase = naviInstruction.turnType == 614 ? "KEEP_LEFT" : "KEEP_RIGHT";
        json.addProperty("keepPhrase", phrase);
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE1) {
            String roadName = this.getRoadName(sourceSegment);
            addLaneSpeech(json, sourceSegment);
            boolean isNearFork = this.isNearRampDistance(sourceSegment, naviInstruction);
            // The road-name variant needs both the threshold and a name, and the same keep phrase
            // is repeated under fork3outRoadNamePhrase.
            if (isNearFork && !TextHelper.isEmpty(roadName)) {
                json.addProperty("position", "E1_VOICE_ROAD_NAME");
                json.addProperty("fork3outRoadNamePhrase", phrase);
                json.addProperty("roadName", roadName);
            } else {
                json.addProperty("position", "E1_VOICE");
            }
            if (isNearFork) {
                this.addSignPhrase(json, sourceSegment);
            }
            // A gradient-based keep phrase, when one exists, overwrites the keep phrase added
            // above.
            addKeepPhraseByGradient(json, naviInstruction);
            return true;
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            json.addProperty("position", "B1_VOICE");
            return this.distanceByUnits(json, naviInstruction);
        }
        return false;
    }

    /**
     * E1 eight-direction turn. Precedence is the Japanese intersection name, then a road name past
     * the ramp threshold, then the plain direction phrase. Lanes are added when available, and no
     * distance is spoken.
     */
    private boolean addBase8DirectionE1(JsonObject json, NaviInstruction naviInstruction, String phrase, GuideSegment sourceSegment) {
        json.addProperty("turnDirectionPhrase", phrase);
        String roadName = this.getRoadName(sourceSegment);
        String position = "BASE_8DIRECTION_E1_VOICE";
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "BASE_8DIRECTION_INTERSECTION_NAME_E1_VOICE";
            json.addProperty("turnDirectionIntersectionNamePhrase", TurnType.getPhraseWithIntersectionName(naviInstruction.turnType));
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (!TextHelper.isEmpty(roadName) && this.isNearRampDistance(sourceSegment, naviInstruction)) {
            json.addProperty("turnDirectionRoadNamePhrase", TurnType.getPhraseWithRoadNameByTurnType(naviInstruction.turnType));
            json.addProperty("roadName", roadName);
            position = "BASE_8DIRECTION_ROAD_NAME_E1_VOICE";
        } else {
            json.addProperty("turnDirectionPhrase", phrase);
        }
        json.addProperty("position", position);
        addLaneSpeech(json, sourceSegment);
        return true;
    }

    /**
     * E2 counterpart of addBase8DirectionE1: uses the exit thresholds and ends with a distance
     * phrase.
     */
    private boolean addBase8DirectionE2(JsonObject json, NaviInstruction naviInstruction, String phrase, GuideSegment sourceSegment) {
        json.addProperty("turnDirectionPhrase", phrase);
        String position = "BASE_8DIRECTION_E2_VOICE";
        String roadName = this.getRoadName(sourceSegment);
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "BASE_8DIRECTION_INTERSECTION_NAME_E2_VOICE";
            json.addProperty("turnDirectionIntersectionNamePhrase", TurnType.getPhraseWithIntersectionName(naviInstruction.turnType));
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (!TextHelper.isEmpty(roadName) && this.isNearExitDistance(sourceSegment, naviInstruction)) {
            position = "BASE_8DIRECTION_ROAD_NAME_E2_VOICE";
            json.addProperty("turnDirectionRoadNamePhrase", TurnType.getPhraseWithRoadNameByTurnType(naviInstruction.turnType));
            json.addProperty("roadName", roadName);
        } else {
            json.addProperty("turnDirectionPhrase", phrase);
        }
        json.addProperty("position", position);
        addLaneSpeech(json, sourceSegment);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Short B1 turn: direction phrase plus distance.
     */
    private boolean addBase8DirectionB1Lt2km(JsonObject json, NaviInstruction naviInstruction, String phrase) {
        String position = "BASE_8DIRECTION_B1_LT2KM_VOICE";
        json.addProperty("position", position);
        json.addProperty("turnDirectionPhrase", phrase);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Long B1 turn: speaks only the distance.
     */
    private boolean addBase8DirectionB1Gt2km(JsonObject json, NaviInstruction naviInstruction) {
        String position = "BASE_8DIRECTION_B1_GT2KM_VOICE";
        json.addProperty("position", position);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Ramp exit. A long distance at BB1 speaks only a distance. Otherwise both ramp-out phrases
     * are added before the stage picks a builder, and any stage not listed falls to E1.
     */
    private boolean addRampOutSpeech(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        json.addProperty("scene", "RAMP_OUT");
        if (this.isLongDistance(naviInstruction) && this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            json.addProperty("position", "RAMP_OUT_B1_GT2KM_VOICE");
            return this.distanceByUnits(json, naviInstruction);
        }
        // Empty unless the exit-name switch is on and a name is found; an empty value selects the
        // forms without NTH.
        String exitNo = this.getExitRoadName(sourceSegment, naviInstruction);
        addRampOutPhrases(json, naviInstruction.turnType, exitNo);
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            return this.addRampOutB1(json, naviInstruction);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE3) {
            return this.addRampOutE3(json, naviInstruction);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addRampOutE2(json, naviInstruction, sourceSegment);
        } else if (this.speechType == GuideSpeechType.RAMP_SPEECH_BE2) {
            return this.addRampOutNextExit(json, naviInstruction, sourceSegment);
        } else if (this.speechType == GuideSpeechType.RAMP_SPEECH_BE1) {
            return this.addRampOutNextDistance(json, naviInstruction, sourceSegment);
        }
        return this.addRampOutE1(json, naviInstruction, sourceSegment);
    }

    /**
     * B1 ramp exit: adds only a distance to the ramp-out phrases already present.
     */
    private boolean addRampOutB1(JsonObject json, NaviInstruction naviInstruction) {
        json.addProperty("position", "RAMP_OUT_B1_VOICE");
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * E1 ramp exit. A next-exit match overrides the ramp-out phrase and returns early with lanes
     * and a distance. Otherwise the position is chosen, the sign phrase is added past the
     * threshold, and road and place names are always added whether or not the chosen position uses
     * them.
     */
    private boolean addRampOutE1(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearRampDis = this.isNearRampDistance(sourceSegment, naviInstruction);
        if (this.rampExitChecker.isNextExit(sourceSegment, naviInstruction, true)) {
            json.addProperty("rampOutPhrase", "RAMP_OUT_NEXT_EXIT");
            json.addProperty("position", "RAMP_OUT_E1_NEXT_VOICE");
            addLaneSpeech(json, sourceSegment);
            return this.distanceByUnits(json, naviInstruction);
        }
        if (this.isJapaneseRoad(sourceSegment)) {
            json.addProperty("position", "RAMP_OUT_INTERSECTION_NAME_E1_VOICE");
            addRampOutIntersectionName(json, naviInstruction);
        } else {
            boolean isRoadNameOk = isNearRampDis && !TextHelper.isEmpty(roadName);
            json.addProperty("position", isRoadNameOk ? "RAMP_OUT_ROAD_NAME_E1_VOICE" : "RAMP_OUT_E1_VOICE");
        }
        if (isNearRampDis) {
            this.addSignPhrase(json, sourceSegment);
        }
        json.addProperty("roadName", roadName);
        json.addProperty("placeName", this.getPlaceName(sourceSegment));
        addLaneSpeech(json, sourceSegment);
        return true;
    }

    /**
     * E2 ramp exit. It matches the E1 form, except that names and the sign are added only when
     * this is not the next exit, and lanes plus a distance are always added at the end.
     */
    private boolean addRampOutE2(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearRampDis = this.isNearExitDistance(sourceSegment, naviInstruction);
        if (this.rampExitChecker.isNextExit(sourceSegment, naviInstruction, false)) {
            json.addProperty("rampOutPhrase", "RAMP_OUT_NEXT_EXIT");
            json.addProperty("position", "RAMP_OUT_E2_NEXT_VOICE");
        } else {
            if (this.isJapaneseRoad(sourceSegment)) {
                json.addProperty("position", "RAMP_OUT_INTERSECTION_NAME_E2_VOICE");
                addRampOutIntersectionName(json, naviInstruction);
            } else {
                json.addProperty("position", isNearRampDis && !TextHelper.isEmpty(roadName) ? "RAMP_OUT_ROAD_NAME_E2_VOICE" : "RAMP_OUT_E2_VOICE");
            }
            if (isNearRampDis) {
                this.addSignPhrase(json, sourceSegment);
            }
            json.addProperty("roadName", roadName);
            json.addProperty("placeName", this.getPlaceName(sourceSegment));
        }
        addLaneSpeech(json, sourceSegment);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * E3 ramp exit: speaks only the ramp-out phrase and a distance.
     */
    private boolean addRampOutE3(JsonObject json, NaviInstruction naviInstruction) {
        String position = "RAMP_OUT_E3_VOICE";
        json.addProperty("position", position);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Applies only to the next exit. The ramp angle picks the side: above 180 degrees gives left,
     * anything else gives right, so exactly 180 gives right.
     */
    private boolean addRampOutNextExit(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        if (!this.rampExitChecker.isNextExit(sourceSegment, naviInstruction, false)) {
            return false;
        }
        String rampOutPhrase = "RIGHT_RAMP_OUT_RIGHT_NEXT";
        if (Double.compare(RoadNameResolver.getRampAngleInfo(sourceSegment).angle, 180.0) > 0) {
            rampOutPhrase = "LEFT_RAMP_OUT_LEFT_NEXT";
        }
        json.addProperty("rampOutPhrase", rampOutPhrase);
        json.addProperty("position", "RAMP_OUT_ADD_NEXT_VOICE");
        return true;
    }

    /**
     * Same side rule as addRampOutNextExit, but the phrase object carries a distance value, so
     * 1234 m gives "1.2". The value is formatted as metric whatever the units system.
     */
    private boolean addRampOutNextDistance(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        if (!this.rampExitChecker.isNextExit(sourceSegment, naviInstruction, false)) {
            return false;
        }
        JsonObject jsonObj = new JsonObject();
        double angle = RoadNameResolver.getRampAngleInfo(sourceSegment).angle;
        String distance = formatDistanceText(naviInstruction.getDistance());
        String phrase = "RIGHT_RAMP_OUT_RIGHT_NEXT_DISTANCE";
        if (Double.compare(angle, 180.0) > 0) {
            phrase = "LEFT_RAMP_OUT_LEFT_NEXT_DISTANCE";
        }
        jsonObj.addProperty("phrase", phrase);
        jsonObj.addProperty("formatValue", distance);
        json.add("rampOutDisPhrase", jsonObj);
        json.addProperty("position", "RAMP_OUT_ADD_NEXT_VOICE");
        return true;
    }

    /**
     * Looks up the two-way fork road-name phrase for the value passed, which callers supply as the
     * assist type, and stores it under fork3outRoadNamePhrase.
     */
    private static boolean addNormalRoad2Branch(JsonObject json, int turnType) {
        String phrase = TurnType.get2ForkRoadNamePhraseByAssitype(turnType);
        if (phrase == null) {
            return false;
        }
        String key = "fork3outRoadNamePhrase";
        json.addProperty(key, phrase);
        return true;
    }

    /**
     * Three-way counterpart of addNormalRoad2Branch.
     */
    private static boolean addNormalRoad3Branch(JsonObject json, int turnType) {
        String phrase = TurnType.get3ForkRoadNamePhraseByAssitype(turnType);
        if (phrase == null) {
            return false;
        }
        String key = "fork3outRoadNamePhrase";
        json.addProperty(key, phrase);
        return true;
    }

    /**
     * Uses the same two-way lookup but stores the result under the intersection-name key, for the
     * Japanese-road positions.
     */
    private static boolean addForkIntersection(JsonObject json, int assiType) {
        String phrase = TurnType.get2ForkRoadNamePhraseByAssitype(assiType);
        if (phrase == null) {
            return false;
        }
        String key = "turnDirectionIntersectionNamePhrase";
        json.addProperty(key, phrase);
        return true;
    }

    /**
     * Three-way counterpart of addForkIntersection.
     */
    private static boolean addForkIntersection3(JsonObject json, int assiType) {
        String phrase = TurnType.get3ForkRoadNamePhraseByAssitype(assiType);
        if (phrase == null) {
            return false;
        }
        String key = "turnDirectionIntersectionNamePhrase";
        json.addProperty(key, phrase);
        return true;
    }

    /**
     * Assist types 33 to 41 become an eight-direction turn; all others go through
     * addHighway2ForkDispatchB.
     */
    private boolean addExitSpeech(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        if (naviInstruction.assiType >= 33 && naviInstruction.assiType <= 41) {
            return this.addExitForkTurn(json, sourceSegment, naviInstruction);
        } else {
            return this.addHighway2ForkDispatchB(json, sourceSegment, naviInstruction);
        }
    }

    /**
     * A long distance drops to distance only. Otherwise the distance result is not used, and
     * success depends only on finding a keep phrase.
     */
    private boolean addHighway2ForkB1(JsonObject json, NaviInstruction naviInstruction) {
        if (this.isLongDistance(naviInstruction)) {
            return this.addHighwayForkB1Gt2km(json, naviInstruction);
        }
        String phrase = "AT_INTERSECTION";
        json.addProperty("intersectionPhrase", phrase);
        String position = "HIGHWAY_2FORK_B1_VOICE";
        json.addProperty("position", position);
        this.distanceByUnits(json, naviInstruction);
        return addKeepPhrase(json, naviInstruction.assiType);
    }

    /**
     * Assist type 42 is a strong straight and 44 to 56 a multi-way fork; everything else, 43
     * included, falls back to the eight-direction turn.
     */
    private boolean addHighway2ForkDispatchB(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        if (naviInstruction.assiType == 42) {
            return addHighwayStrongStraight(json, sourceSegment, naviInstruction);
        } else if (naviInstruction.assiType >= 44 && naviInstruction.assiType <= 56) {
            return this.addHighwayNFork(json, sourceSegment, naviInstruction);
        }
        return this.addExitForkTurn(json, sourceSegment, naviInstruction);
    }

    /**
     * Strong straight on a highway: 613 keeps right and other turn types keep left. Lanes are
     * tried with the instruction's turn type, and the method always reports true.
     */
    private static boolean addHighwayStrongStraight(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        json.addProperty("scene", "HIGHWAY_STRONG_STRAIGHT");
        String phrase = "KEEP_LEFT";
        if (naviInstruction.turnType == 613) {
            phrase = "KEEP_RIGHT";
        }
        String position = "HIGHWAY_STRONG_STRAIGHT_VOICE";
        json.addProperty("position", position);
        String key = "intersectionPhrase";
        String intersectionPhraseScene = "AT_INTERSECTION";
        json.addProperty(key, intersectionPhraseScene);
        key = "keepPhrase";
        json.addProperty(key, phrase);
        addUseLaneSpeech(json, sourceSegment, naviInstruction.turnType, naviInstruction);
        return true;
    }

    /**
     * The maneuver's fork count picks the builder: 1 is two-way, 2 is three-way, and 3 or more is
     * N-way. A count of 0 or less gives false after the scene has already been written.
     */
    private boolean addHighwayNFork(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        json.addProperty("scene", "HIGHWAY_NFORK");
        int nForkNum = sourceSegment.getManeuver().forkCount;
        if (nForkNum <= 0) {
            return false;
        }
        if (nForkNum == 1) {
            return this.addHighway2ForkDispatch2(json, sourceSegment, naviInstruction);
        } else if (nForkNum == 2) {
            return this.addHighway3ForkDispatch(json, sourceSegment, naviInstruction);
        } else {
            return this.addHighwayNForkSpeech(json, sourceSegment, naviInstruction);
        }
    }

    /**
     * No gradient, or NOTHING, leaves the request alone; otherwise the looked-up phrase, if any,
     * replaces keepPhrase.
     */
    private static void addKeepPhraseByGradient(JsonObject json, NaviInstruction naviInstruction) {
        String keepPhrase = null;
        if (naviInstruction.gradient != null && naviInstruction.gradient != Gradient.NOTHING) {
            keepPhrase = TurnType.getKeepPhraseByAssitypeAndGradient(naviInstruction.assiType, naviInstruction.gradient);
        }
        if (keepPhrase != null) {
            json.addProperty("keepPhrase", keepPhrase);
        }
    }

    /**
     * E1 two-way highway fork. Precedence is the Japanese intersection name, then a road name past
     * the ramp threshold, then the plain keep phrase. Success depends only on that phrase lookup;
     * sign, gradient keep phrase, names and lanes are added afterwards regardless.
     */
    private boolean addHighway2ForkE1(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearForkDis = this.isNearRampDistance(sourceSegment, naviInstruction);
        String position = "";
        boolean isForkOK = false;
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "HIGHWAY_2FORK_INTERSECTION_NAME_E1_VOICE";
            json.addProperty("position", position);
            isForkOK = addForkIntersection(json, naviInstruction.assiType);
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (isNearForkDis && !TextHelper.isEmpty(roadName)) {
            position = "HIGHWAY_2FORK_ROAD_NAME_E1_VOICE";
            json.addProperty("position", position);
            isForkOK = addNormalRoad2Branch(json, naviInstruction.assiType);
        } else {
            position = "HIGHWAY_2FORK_E1_VOICE";
            json.addProperty("position", position);
            isForkOK = addKeepPhrase(json, naviInstruction.assiType);
        }
        if (isNearForkDis) {
            this.addSignPhrase(json, sourceSegment);
        }
        addKeepPhraseByGradient(json, naviInstruction);
        json.addProperty("roadName", roadName);
        json.addProperty("placeName", this.getPlaceName(sourceSegment));
        addLaneSpeech(json, sourceSegment);
        return isForkOK;
    }

    /**
     * Three-way E1 highway fork with the same precedence as addHighway2ForkE1 but without the
     * gradient step.
     */
    private boolean addHighway3ForkE1(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearForkDis = this.isNearRampDistance(sourceSegment, naviInstruction);
        String position = "";
        boolean isForkOK = false;
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "HIGHWAY_3FORK_INTERSECTION_NAME_E1_VOICE";
            json.addProperty("position", position);
            isForkOK = addForkIntersection3(json, naviInstruction.assiType);
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (isNearForkDis && !TextHelper.isEmpty(roadName)) {
            position = "HIGHWAY_3FORK_ROAD_NAME_E1_VOICE";
            json.addProperty("position", position);
            isForkOK = addNormalRoad3Branch(json, naviInstruction.assiType);
        } else {
            position = "HIGHWAY_3FORK_E1_VOICE";
            json.addProperty("position", position);
            isForkOK = addKeepPhraseFromType(json, naviInstruction.assiType);
        }
        if (isNearForkDis) {
            this.addSignPhrase(json, sourceSegment);
        }
        json.addProperty("roadName", roadName);
        json.addProperty("placeName", this.getPlaceName(sourceSegment));
        addLaneSpeech(json, sourceSegment);
        return isForkOK;
    }

    /**
     * E2 two-way highway fork using the exit thresholds. It adds the at-intersection phrase and
     * succeeds only when both the distance and the branch phrase succeed.
     */
    private boolean addHighway2ForkE2(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearForkDis = this.isNearExitDistance(sourceSegment, naviInstruction);
        String position = "";
        boolean isForkOK = false;
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "HIGHWAY_2FORK_INTERSECTION_NAME_E2_VOICE";
            json.addProperty("position", position);
            isForkOK = addForkIntersection(json, naviInstruction.assiType);
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (isNearForkDis && !TextHelper.isEmpty(roadName)) {
            position = "HIGHWAY_2FORK_ROAD_NAME_E2_VOICE";
            json.addProperty("position", position);
            isForkOK = addNormalRoad2Branch(json, naviInstruction.assiType);
        } else {
            position = "HIGHWAY_2FORK_E2_VOICE";
            json.addProperty("position", position);
            isForkOK = addKeepPhrase(json, naviInstruction.assiType);
        }
        json.addProperty("intersectionPhrase", "AT_INTERSECTION");
        if (isNearForkDis) {
            this.addSignPhrase(json, sourceSegment);
        }
        json.addProperty("roadName", roadName);
        json.addProperty("placeName", this.getPlaceName(sourceSegment));
        addLaneSpeech(json, sourceSegment);
        return this.distanceByUnits(json, naviInstruction) && isForkOK;
    }

    /**
     * Three-way counterpart of addHighway2ForkE2, using the three-way phrase lookups.
     */
    private boolean addHighway3ForkE2(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearForkDis = this.isNearExitDistance(sourceSegment, naviInstruction);
        String position = "";
        boolean isForkOK = false;
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "HIGHWAY_3FORK_INTERSECTION_NAME_E2_VOICE";
            json.addProperty("position", position);
            isForkOK = addForkIntersection3(json, naviInstruction.assiType);
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (isNearForkDis && !TextHelper.isEmpty(roadName)) {
            position = "HIGHWAY_3FORK_ROAD_NAME_E2_VOICE";
            json.addProperty("position", position);
            isForkOK = addNormalRoad3Branch(json, naviInstruction.assiType);
        } else {
            position = "HIGHWAY_3FORK_E2_VOICE";
            json.addProperty("position", position);
            isForkOK = addKeepPhraseFromType(json, naviInstruction.assiType);
        }
        json.addProperty("intersectionPhrase", "AT_INTERSECTION");
        if (isNearForkDis) {
            this.addSignPhrase(json, sourceSegment);
        }
        json.addProperty("roadName", roadName);
        json.addProperty("placeName", this.getPlaceName(sourceSegment));
        addLaneSpeech(json, sourceSegment);
        return this.distanceByUnits(json, naviInstruction) && isForkOK;
    }

    /**
     * Three-way B1 fork, shaped like addHighway2ForkB1: the distance result is ignored and the
     * keep phrase decides success.
     */
    private boolean addHighway3ForkB1(JsonObject json, NaviInstruction naviInstruction) {
        if (this.isLongDistance(naviInstruction)) {
            return this.addHighwayForkB1Gt2km(json, naviInstruction);
        }
        String phrase = "AT_INTERSECTION";
        json.addProperty("intersectionPhrase", phrase);
        String position = "HIGHWAY_3FORK_B1_VOICE";
        json.addProperty("position", position);
        this.distanceByUnits(json, naviInstruction);
        return addKeepPhraseFromType(json, naviInstruction.assiType);
    }

    /**
     * Stage dispatch for two-way highway forks; stages other than BB1 and BE2 use the E1 builder.
     */
    private boolean addHighway2ForkDispatch2(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            return this.addHighway2ForkB1(json, naviInstruction);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addHighway2ForkE2(json, sourceSegment, naviInstruction);
        } else {
            return this.addHighway2ForkE1(json, sourceSegment, naviInstruction);
        }
    }

    /**
     * Stage dispatch for three-way highway forks, with the same fallback to E1.
     */
    private boolean addHighway3ForkDispatch(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            return this.addHighway3ForkB1(json, naviInstruction);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addHighway3ForkE2(json, sourceSegment, naviInstruction);
        } else {
            return this.addHighway3ForkE1(json, sourceSegment, naviInstruction);
        }
    }

    /**
     * Long B1 fork: position and distance only.
     */
    private boolean addHighwayForkB1Gt2km(JsonObject json, NaviInstruction naviInstruction) {
        String position = "HIGHWAY_FORK_B1_GT2KM_VOICE";
        json.addProperty("position", position);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Roundabout scene. When LaneHelper finds the exit, the instruction is rewritten in place:
     * nodeId becomes the first node of the current link, assiType becomes 9, and distance becomes
     * the summed roundabout length. Assist type 9 then routes to the exit builder with the found
     * exit segment.
     */
    private boolean addRoundaboutSpeech(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        json.addProperty("scene", "ROUNDABOUT");
        ValuePair exitMatch = LaneHelper.findRoundaboutExit(sourceSegment, naviInstruction);
        boolean isExitFound = (Boolean) exitMatch.second;
        GuideSegment exitSegment = (GuideSegment) exitMatch.first;
        if (isExitFound) {
            // 累加环岛内各路段的长度
            float roundaboutLength = sourceSegment.getLink().getLength();
            GuideSegment current = sourceSegment;
            // Walks forward while the segment is inside the roundabout and its road form is not 9.
            // Each next segment's length is added before that segment is tested, so the segment
            // that ends the walk is counted too, and a null next adds 0. Source 20 m, then
            // in-roundabout links of 15 m and 10 m, then a 30 m link outside, gives 75.
            while (current != null && current.getManeuver().roadForm != 9 && this.roadNameResolver.isInRoundabout(current)) {
                current = current.next();
                roundaboutLength += Optional.ofNullable(current).map(segment -> getSegmentLength(segment)).orElse(0.0F);
            }
            naviInstruction.nodeId = sourceSegment.getLink().getNodeIds()[0];
            naviInstruction.assiType = 9;
            // The int cast drops the fraction, so 75.6 becomes 75.
            naviInstruction.distance = (int) roundaboutLength;
        }
        int assiType = naviInstruction.assiType;
        // Assist types 0 to 9 and 209 to 216 mean leaving the roundabout and need a found exit;
        // every other assist type is treated as entering.
        if (assiType >= 0 && assiType <= 9 || assiType >= 209 && assiType <= 216) {
            if (isExitFound) {
                return this.addRoundaboutOut(json, naviInstruction, exitSegment);
            }
            return false;
        }
        return this.addRoundaboutEnter(json, naviInstruction, sourceSegment);
    }

    /**
     * Entry: the exit number from toExitNumber must be speakable, then the method splits
     * straight-through entries from ordinary ones.
     */
    private boolean addRoundaboutEnter(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        if (!this.addRoundaboutExit(json, String.valueOf(toExitNumber(naviInstruction.assiType)))) {
            return false;
        }
        if (naviInstruction.straightThrough) {
            return this.addRoundaboutStraight(json, naviInstruction);
        }
        return this.addRoundaboutBefore(json, naviInstruction, sourceSegment);
    }

    /**
     * Called with the found exit segment; suppressed maneuvers give no text. Road form 9 gives the
     * plain out position, with names only when exit info exists and the switches allow. Otherwise,
     * when the exit index is below the exit count, a via-exit phrase must be added or the method
     * fails.
     */
    private boolean addRoundaboutOut(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        if (sourceSegment.getManeuver().suppressed) {
            return false;
        }
        if (sourceSegment.getManeuver().roadForm == 9) {
            json.addProperty("position", "ROUNDABOUT_OUT_VOICE");
            if (!sourceSegment.getManeuver().hasExitInfo) {
                return true;
            }
            SpeechSwitches switches = this.context.switches;
            if (switches.extendedRoundaboutEnabled) {
                json.addProperty("ramp", Boolean.TRUE);
            }
            if (switches.roadNameEnabled) {
                json.addProperty("roadName", this.getRoadName(sourceSegment));
            }
            if (switches.placeNameEnabled) {
                json.addProperty("placeName", this.getPlaceName(sourceSegment));
            }
            return true;
        }
        int assiType = naviInstruction.assiType;
        // Assist types 209 to 216 map to 9 to 16 and other values are used as they are, so 212
        // gives 12.
        int exitIndex = assiType >= 209 && assiType <= 216 ? assiType - 200 : assiType;
        if (exitIndex < naviInstruction.exitCount && !this.addRoundaboutViaExit(json, naviInstruction)) {
            return false;
        }
        json.addProperty("position", "ROUNDABOUT_NORMAL_VIAEXIT_VOICE");
        return true;
    }

    /**
     * Straight through a roundabout. BE1 and BE0 get a position only. Other stages add a distance
     * first; BE2 may switch to the ramp variant, BB1 needs at least 50 m and uses the long
     * position when applicable, and the remaining stages give false.
     */
    private boolean addRoundaboutStraight(JsonObject json, NaviInstruction naviInstruction) {
        json.addProperty("turnDirectionPhrase", TurnType.getPhraseByTurnType(600));
        String position = "ROUNDABOUT_STRAIGHT_BEFORE_E1_VOICE";
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE1 || this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE0) {
            json.addProperty("position", position);
            return true;
        }
        this.distanceByUnits(json, naviInstruction);
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            position = "ROUNDABOUT_STRAIGHT_BEFORE_E2_VOICE";
            if (naviInstruction.rampRoundabout) {
                position = "ROUNDABOUT_STRAIGHT_RAMP_BEFORE_E2_VOICE";
                json.addProperty("turnDirectionRampPhrase", TurnType.getRampPhraseByTurnType(600));
            }
            json.addProperty("position", position);
            return true;
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            position = "ROUNDABOUT_STRAIGHT_BEFORE_B1_VOICE";
            // Under 50 m at BB1 the method returns false after the distance was already added, so
            // no text is produced.
            if (naviInstruction.getDistance() < 50) {
                return false;
            }
            if (this.isLongDistance(naviInstruction)) {
                position = "B1_GT2KM_VOICE";
            }
            json.addProperty("position", position);
            return true;
        }
        return false;
    }

    /**
     * The via-exit phrase needs an index above 0 from roundaboutExitIndex and, without the
     * extended switch, an index of at most 15.
     */
    private boolean addRoundaboutViaExit(JsonObject json, NaviInstruction naviInstruction) {
        int exitNo = roundaboutExitIndex(naviInstruction.assiType);
        if (exitNo <= 0) {
            return false;
        }
        JsonObject jsonObj = new JsonObject();
        String placeName = String.valueOf(exitNo);
        if (!this.context.switches.extendedRoundaboutEnabled && exitNo > 15) {
            return false;
        }
        jsonObj.addProperty("phrase", "VIA_NTH_EXIT");
        jsonObj.addProperty("formatValue", placeName);
        json.add("roundabout", jsonObj);
        return true;
    }

    /**
     * Ordinary entry, with the same stage split as addRoundaboutStraight. At BE1 or BE0, a
     * roundabout-entrance segment that is also inside the roundabout sets nodeId to the link's
     * first node.
     */
    private boolean addRoundaboutBefore(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        String position = "";
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE1 || this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE0) {
            position = "ROUNDABOUT_BEFORE_E1_VOICE";
            if (RoadNameResolver.isRoundaboutEntrance(sourceSegment)) {
                if (this.roadNameResolver.isInRoundabout(sourceSegment)) {
                    naviInstruction.nodeId = sourceSegment.getLink().getNodeIds()[0];
                }
            }
            json.addProperty("position", position);
            return true;
        }
        this.distanceByUnits(json, naviInstruction);
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            position = "ROUNDABOUT_BEFORE_E2_VOICE";
            if (naviInstruction.rampRoundabout) {
                position = "ROUNDABOUT_RAMP_BEFORE_E2_VOICE";
            }
            json.addProperty("position", position);
            return true;
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            if (naviInstruction.getDistance() < 50) {
                return false;
            }
            position = "ROUNDABOUT_BEFORE_B1_VOICE";
            if (this.isLongDistance(naviInstruction)) {
                position = "B1_GT2KM_VOICE";
            }
            json.addProperty("position", position);
            return true;
        }
        return false;
    }

    /**
     * Length of the segment's link, boxed for the Optional chain in addRoundaboutSpeech.
     */
    private static Float getSegmentLength(GuideSegment sourceSegment) {
        return sourceSegment.getLink().getLength();
    }

    /**
     * Multi-way B1 fork: the distance result is not used, and success depends on the fork phrase.
     */
    private boolean addHighwayNForkB1(JsonObject json, NaviInstruction naviInstruction) {
        if (this.isLongDistance(naviInstruction)) {
            return this.addHighwayForkB1Gt2km(json, naviInstruction);
        }
        String phrase = "AT_INTERSECTION";
        json.addProperty("intersectionPhrase", phrase);
        String position = "HIGHWAY_NFORK_B1_VOICE";
        json.addProperty("position", position);
        this.distanceByUnits(json, naviInstruction);
        return addNForkPhrase(json, naviInstruction.assiType);
    }

    /**
     * Multi-way E1 fork: sign past the ramp threshold and lanes; the fork phrase decides success
     * and no distance is spoken.
     */
    private boolean addHighwayNForkE1(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String position = "HIGHWAY_NFORK_E1_VOICE";
        json.addProperty("position", position);
        if (this.isNearRampDistance(sourceSegment, naviInstruction)) {
            this.addSignPhrase(json, sourceSegment);
        }
        addLaneSpeech(json, sourceSegment);
        return addNForkPhrase(json, naviInstruction.assiType);
    }

    /**
     * Stage dispatch for multi-way highway forks; stages other than BB1 and BE2 use E1.
     */
    private boolean addHighwayNForkSpeech(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            return this.addHighwayNForkB1(json, naviInstruction);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addHighwayNForkE2(json, sourceSegment, naviInstruction);
        } else {
            return this.addHighwayNForkE1(json, sourceSegment, naviInstruction);
        }
    }

    /**
     * Multi-way E2 fork: needs both the distance and the fork phrase to succeed.
     */
    private boolean addHighwayNForkE2(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String position = "HIGHWAY_NFORK_E2_VOICE";
        json.addProperty("position", position);
        String key = "intersectionPhrase";
        String intersectionPhraseScene = "AT_INTERSECTION";
        json.addProperty(key, intersectionPhraseScene);
        if (this.isNearExitDistance(sourceSegment, naviInstruction)) {
            this.addSignPhrase(json, sourceSegment);
        }
        addLaneSpeech(json, sourceSegment);
        return this.distanceByUnits(json, naviInstruction) && addNForkPhrase(json, naviInstruction.assiType);
    }

    /**
     * Fork-count dispatch for bifurcations that are not ramps. Turn type 618 goes straight to
     * straight-on with lanes before the fork count is checked.
     */
    private boolean addNormalRoadTurn(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        if (naviInstruction.turnType == 618) {
            return addNormalStrongStraightWithLane(json, naviInstruction, sourceSegment);
        }
        int nForkNum = sourceSegment.getManeuver().forkCount;
        if (nForkNum <= 0) {
            return false;
        }
        if (nForkNum == 1) {
            return this.addNormalRoad2Out(json, sourceSegment, naviInstruction);
        } else if (nForkNum == 2) {
            return this.addNormalRoad3Out(json, sourceSegment, naviInstruction);
        } else {
            return this.addNormalRoadNOut(json, sourceSegment, naviInstruction);
        }
    }

    /**
     * Like addNormalRoadTurn, but first adds the lane-turn direction phrase when the lane turn
     * type is not 600, the switch allows it and a phrase exists.
     */
    private boolean addNormalRoadLaneTurn(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        int nForkNum = sourceSegment.getManeuver().forkCount;
        if (nForkNum <= 0) {
            return false;
        }
        int laneTurnType = naviInstruction.laneTurnType;
        if (laneTurnType != 600 && this.context.switches.laneTurnPhraseEnabled) {
            String phrase = TurnType.getPhraseByTurnType(laneTurnType);
            if (TextHelper.isNotEmpty(phrase)) {
                json.addProperty("turnDirectionPhrase", phrase);
            }
        }
        if (nForkNum == 1) {
            return this.addNormalRoad2Out(json, sourceSegment, naviInstruction);
        } else if (nForkNum == 2) {
            return this.addNormalRoad3Out(json, sourceSegment, naviInstruction);
        } else {
            return this.addNormalRoadNOut(json, sourceSegment, naviInstruction);
        }
    }

    /**
     * Two-way ordinary fork. A keep phrase for the assist type is required, and a null or empty
     * phrase gives false; the stage then picks the builder.
     */
    private boolean addNormalRoad2Out(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        json.addProperty("scene", "NORMAL_ROAD_2_OUT");
        String keepPhrase = TurnType.getKeepPhraseByAssitype(naviInstruction.assiType);
        if (keepPhrase == null || keepPhrase.length() == 0) {
            return false;
        }
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            return this.addNormalRoad2OutB1(json, naviInstruction, keepPhrase);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addNormalRoad2OutE2(json, sourceSegment, naviInstruction, keepPhrase);
        } else {
            return this.addNormalRoad2OutE1(json, sourceSegment, naviInstruction, keepPhrase);
        }
    }

    /**
     * A long distance at B1 drops the keep phrase and uses the GT2KM position.
     */
    private boolean addNormalRoad2OutB1(JsonObject json, NaviInstruction naviInstruction, String keepPhrase) {
        String position = "NORMAL_ROAD_2_OUT_B1_VOICE";
        if (this.isLongDistance(naviInstruction)) {
            position = "NORMAL_ROAD_2_OUT_B1_GT2KM_VOICE";
            json.addProperty("position", position);
            return this.distanceByUnits(json, naviInstruction);
        }
        json.addProperty("position", position);
        json.addProperty("keepPhrase", keepPhrase);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * E1 two-way fork; a usable name needs the ramp threshold and a non-empty road name. After the
     * Japanese case: no usable name with lanes gives the LANE position plus the keep phrase; a
     * usable name gives a road-name position with the branch phrase; neither gives NOLANE plus the
     * keep phrase.
     */
    private boolean addNormalRoad2OutE1(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction, String keepPhrase) {
        String position = "NORMAL_ROAD_2_OUT_E1_VOICE";
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearNeed = this.isNearRampDistance(sourceSegment, naviInstruction);
        if (isNearNeed) {
            this.addSignPhrase(json, sourceSegment);
        }
        boolean noRoadname = !isNearNeed || TextHelper.isEmpty(roadName);
        boolean hasLanes = addLaneSpeech(json, sourceSegment);
        boolean hasBranch = true;
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "NORMAL_ROAD_2_OUT_INTERSECTION_NAME_E1_LANE_VOICE";
            json.addProperty("position", position);
            hasBranch = addForkIntersection(json, naviInstruction.assiType);
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (noRoadname && hasLanes) {
            position = "NORMAL_ROAD_2_OUT_E1_LANE_VOICE";
            json.addProperty("position", position);
            json.addProperty("keepPhrase", keepPhrase);
        } else if (!noRoadname || hasLanes) {
            // Reaching this branch means the combined test above failed, so with lanes present the
            // name must be usable. The branch therefore always has a usable name, and lanes only
            // choose LANE or NOLANE.
            if (!noRoadname && hasLanes) {
                position = "NORMAL_ROAD_2_OUT_ROAD_NAME_E1_LANE_VOICE";
            } else {
                position = "NORMAL_ROAD_2_OUT_ROAD_NAME_E1_NOLANE_VOICE";
            }
            json.addProperty("position", position);
            hasBranch = addNormalRoad2Branch(json, naviInstruction.assiType);
        } else {
            position = "NORMAL_ROAD_2_OUT_E1_NOLANE_VOICE";
            json.addProperty("position", position);
            json.addProperty("keepPhrase", keepPhrase);
        }
        // The gradient keep phrase is applied after the branch choice, so it overrides any keep
        // phrase set there.
        addKeepPhraseByGradient(json, naviInstruction);
        json.addProperty("roadName", roadName);
        return hasBranch;
    }

    /**
     * E2 two-way fork: distance first, exit thresholds for names and sign, otherwise the same
     * decision table as the E1 form.
     */
    private boolean addNormalRoad2OutE2(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction, String keepPhrase) {
        String position = "NORMAL_ROAD_2_OUT_E2_VOICE";
        if (!this.distanceByUnits(json, naviInstruction)) {
            return false;
        }
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearForkDis = this.isNearExitDistance(sourceSegment, naviInstruction);
        if (isNearForkDis) {
            this.addSignPhrase(json, sourceSegment);
        }
        boolean noRoadName = !isNearForkDis || TextHelper.isEmpty(roadName);
        boolean hasLanes = addLaneSpeech(json, sourceSegment);
        boolean hasIntersection = true;
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "NORMAL_ROAD_2_OUT_INTERSECTION_NAME_E2_LANE_VOICE";
            json.addProperty("position", position);
            hasIntersection = addForkIntersection(json, naviInstruction.assiType);
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (noRoadName && hasLanes) {
            position = "NORMAL_ROAD_2_OUT_E2_LANE_VOICE";
            json.addProperty("position", position);
            json.addProperty("keepPhrase", keepPhrase);
        } else if (!noRoadName || hasLanes) {
            if (!noRoadName && hasLanes) {
                position = "NORMAL_ROAD_2_OUT_ROAD_NAME_E2_LANE_VOICE";
            } else {
                position = "NORMAL_ROAD_2_OUT_ROAD_NAME_E2_NOLANE_VOICE";
            }
            json.addProperty("position", position);
            json.addProperty("fork3outRoadNamePhrase", keepPhrase);
            // addNormalRoad2Branch writes the same key, so a found phrase replaces the keep phrase
            // set just above. When none is found, the keep phrase stays but the method returns
            // false.
            hasIntersection = addNormalRoad2Branch(json, naviInstruction.assiType);
        } else {
            position = "NORMAL_ROAD_2_OUT_E2_NOLANE_VOICE";
            json.addProperty("position", position);
            json.addProperty("keepPhrase", keepPhrase);
        }
        json.addProperty("roadName", roadName);
        return hasIntersection;
    }

    /**
     * Three-way ordinary fork. Unlike the two-way case, only a null keep phrase fails; an empty
     * one passes.
     */
    private boolean addNormalRoad3Out(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        json.addProperty("scene", "NORMAL_ROAD_3_OUT");
        String keepPhrase = TurnType.getKeepPhraseByAssitype(naviInstruction.assiType);
        if (keepPhrase == null) {
            return false;
        }
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            return this.addNormalRoad3OutB1(json, naviInstruction, keepPhrase);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addNormalRoad3OutE2(json, sourceSegment, naviInstruction, keepPhrase);
        } else {
            return this.addNormalRoad3OutE1(json, sourceSegment, naviInstruction, keepPhrase);
        }
    }

    /**
     * Three-way B1: same shape as addNormalRoad2OutB1.
     */
    private boolean addNormalRoad3OutB1(JsonObject json, NaviInstruction naviInstruction, String keepPhrase) {
        String position = "NORMAL_ROAD_3_OUT_B1_VOICE";
        if (this.isLongDistance(naviInstruction)) {
            position = "NORMAL_ROAD_3_OUT_B1_GT2KM_VOICE";
            json.addProperty("position", position);
            return this.distanceByUnits(json, naviInstruction);
        }
        json.addProperty("position", position);
        json.addProperty("keepPhrase", keepPhrase);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Three-way E1 with the same decision table as addNormalRoad2OutE1, without the gradient
     * override.
     */
    private boolean addNormalRoad3OutE1(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction, String keepPhrase) {
        String position = "NORMAL_ROAD_3_OUT_E1_VOICE";
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearForkDis = this.isNearRampDistance(sourceSegment, naviInstruction);
        if (isNearForkDis) {
            this.addSignPhrase(json, sourceSegment);
        }
        boolean noRoadName = !isNearForkDis || TextHelper.isEmpty(roadName);
        boolean hasLanes = addLaneSpeech(json, sourceSegment);
        boolean hasIntersection = true;
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "NORMAL_ROAD_3_OUT_INTERSECTION_NAME_E1_LANE_VOICE";
            json.addProperty("position", position);
            hasIntersection = addForkIntersection3(json, naviInstruction.assiType);
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (noRoadName && hasLanes) {
            position = "NORMAL_ROAD_3_OUT_E1_LANE_VOICE";
            json.addProperty("position", position);
            json.addProperty("keepPhrase", keepPhrase);
        } else if (!noRoadName || hasLanes) {
            if (!noRoadName && hasLanes) {
                position = "NORMAL_ROAD_3_OUT_ROAD_NAME_E1_LANE_VOICE";
            } else {
                position = "NORMAL_ROAD_3_OUT_ROAD_NAME_E1_NOLANE_VOICE";
            }
            json.addProperty("position", position);
            hasIntersection = addNormalRoad3Branch(json, naviInstruction.assiType);
        } else {
            position = "NORMAL_ROAD_3_OUT_E1_NOLANE_VOICE";
            json.addProperty("position", position);
            json.addProperty("keepPhrase", keepPhrase);
        }
        json.addProperty("roadName", roadName);
        return hasIntersection;
    }

    /**
     * Three-way E2 with the same decision table as addNormalRoad2OutE2, using three-way branch
     * phrases.
     */
    private boolean addNormalRoad3OutE2(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction, String keepPhrase) {
        String position = "NORMAL_ROAD_3_OUT_E2_VOICE";
        if (!this.distanceByUnits(json, naviInstruction)) {
            return false;
        }
        String roadName = this.getRoadName(sourceSegment);
        boolean isNearForkDis = this.isNearExitDistance(sourceSegment, naviInstruction);
        if (isNearForkDis) {
            this.addSignPhrase(json, sourceSegment);
        }
        boolean noRoadName = !isNearForkDis || TextHelper.isEmpty(roadName);
        boolean hasLanes = addLaneSpeech(json, sourceSegment);
        boolean hasIntersection = true;
        if (this.isJapaneseRoad(sourceSegment)) {
            position = "NORMAL_ROAD_3_OUT_INTERSECTION_NAME_E2_LANE_VOICE";
            json.addProperty("position", position);
            hasIntersection = addForkIntersection3(json, naviInstruction.assiType);
            json.addProperty("intersectionName", this.getIntersectionName(sourceSegment));
        } else if (noRoadName && hasLanes) {
            position = "NORMAL_ROAD_3_OUT_E2_LANE_VOICE";
            json.addProperty("position", position);
            json.addProperty("keepPhrase", keepPhrase);
        } else if (!noRoadName || hasLanes) {
            if (!noRoadName && hasLanes) {
                position = "NORMAL_ROAD_3_OUT_ROAD_NAME_E2_LANE_VOICE";
            } else {
                position = "NORMAL_ROAD_3_OUT_ROAD_NAME_E2_NOLANE_VOICE";
            }
            json.addProperty("position", position);
            json.addProperty("fork3outRoadNamePhrase", keepPhrase);
            hasIntersection = addNormalRoad3Branch(json, naviInstruction.assiType);
        } else {
            position = "NORMAL_ROAD_3_OUT_E2_NOLANE_VOICE";
            json.addProperty("position", position);
            json.addProperty("keepPhrase", keepPhrase);
        }
        json.addProperty("roadName", roadName);
        return hasIntersection;
    }

    /**
     * N-way ordinary fork: stage dispatch with E1 as the fallback.
     */
    private boolean addNormalRoadNOut(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        json.addProperty("scene", "NORMAL_ROAD_N_OUT");
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            return this.addNormalRoadNOutB1(json, naviInstruction);
        } else if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BE2) {
            return this.addNormalRoadNOutE2(json, sourceSegment, naviInstruction);
        } else {
            return this.addNormalRoadNOutE1(json, sourceSegment, naviInstruction);
        }
    }

    /**
     * N-way B1 reports the distance result. The fork phrase is added only for short distances, and
     * its result is ignored.
     */
    private boolean addNormalRoadNOutB1(JsonObject json, NaviInstruction naviInstruction) {
        String position = "NORMAL_ROAD_N_OUT_B1_VOICE";
        if (this.isLongDistance(naviInstruction)) {
            position = "NORMAL_ROAD_N_OUT_B1_GT2KM_VOICE";
            json.addProperty("position", position);
        } else {
            json.addProperty("position", position);
            addNForkPhrase(json, naviInstruction.assiType);
        }
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * N-way E1 always reports true. The lane position is chosen when json.C("useLane") returns
     * non-null.
     */
    private boolean addNormalRoadNOutE1(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String position = "NORMAL_ROAD_N_OUT_E1_FORK_VOICE";
        addLaneSpeech(json, sourceSegment);
        if (this.isNearRampDistance(sourceSegment, naviInstruction)) {
            this.addSignPhrase(json, sourceSegment);
        }
        addNForkPhrase(json, naviInstruction.assiType);
        if (json.C("useLane") != null) {
            position = "NORMAL_ROAD_N_OUT_E1_LANE_VOICE";
        }
        json.addProperty("position", position);
        return true;
    }

    /**
     * N-way E2: like addNormalRoadNOutE1, but with a distance phrase and the exit threshold for
     * the sign.
     */
    private boolean addNormalRoadNOutE2(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String position = "NORMAL_ROAD_N_OUT_E2_FORK_VOICE";
        this.distanceByUnits(json, naviInstruction);
        if (this.isNearExitDistance(sourceSegment, naviInstruction)) {
            this.addSignPhrase(json, sourceSegment);
        }
        addLaneSpeech(json, sourceSegment);
        addNForkPhrase(json, naviInstruction.assiType);
        if (json.C("useLane") != null) {
            position = "NORMAL_ROAD_N_OUT_E2_LANE_VOICE";
        }
        json.addProperty("position", position);
        return true;
    }

    /**
     * Imperial distance. Languages whose code starts with the EN code take the British path.
     * Otherwise a quarter mile or more (within 0.001) is spoken in miles, and less in feet. 400 m
     * is 0.2485 mi, which is 0.0015 short, so it becomes about 1312.3 ft, rounded by
     * DistanceFormatter to 100, or to 10 at BB1.
     */
    private boolean addImperialDistance(JsonObject json, NaviInstruction naviInstruction) {
        int meters = naviInstruction.getDistance();
        String language = LanguageEnum.EN.getLanguage();
        if (this.language.startsWith(language)) {
            return this.addBritishDistance(json, naviInstruction);
        }
        JsonObject jsonObj = new JsonObject();
        String distance;
        double miles = 0.00062137 * meters;
        if (miles > 0.25 || Math.abs(miles - 0.25) < 0.001) {
            distance = this.formatRoundedDistance(miles);
            String scene = "NORMAL_VARIABLE_DISTANCE_MI";
            // At BB1 from 2414 m on, the continue phrase is used, with the road-name variant when
            // the instruction carries a road name, which addRoadNamePhrase sets for long
            // distances.
            if (meters >= 2414 && this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
                scene = TextHelper.isNotEmpty(naviInstruction.roadName) ? "CONTINUE_VARIABLE_DISTANCE_MI_ROAD_NAME" : "CONTINUE_VARIABLE_DISTANCE_MI";
            }
            jsonObj.addProperty("phrase", scene);
        } else {
            double feet = meters * 3.28083360;
            int digit = this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1 ? 10 : 100;
            jsonObj.addProperty("phrase", "NORMAL_VARIABLE_DISTANCE_FT");
            distance = DistanceFormatter.format(feet, digit);
        }
        jsonObj.addProperty("formatValue", distance);
        json.add("distance", jsonObj);
        return true;
    }

    /**
     * Passes the metres unconverted as the format value; from 2414 m on at BB1 the continue phrase
     * is used.
     */
    private boolean addBritishDistance(JsonObject json, NaviInstruction naviInstruction) {
        JsonObject jsonObj = new JsonObject();
        int meters = naviInstruction.getDistance();
        String phrase = "BRITISH_SYSTEM_IN";
        jsonObj.addProperty("formatValue", String.valueOf(meters));
        if (meters >= 2414 && this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            phrase = "BRITISH_SYSTEM_CONTINUE";
        }
        jsonObj.addProperty("phrase", phrase);
        json.add("distance", jsonObj);
        return true;
    }

    /**
     * Metric distance. 1500 m at BB1 with a stored road name gives
     * CONTINUE_VARIABLE_DISTANCE_KM_ROAD_NAME with "1.5", and at other stages
     * NORMAL_VARIABLE_DISTANCE_KM. 995 m stays NORMAL_VARIABLE_DISTANCE_M with "990".
     */
    private boolean addMetricDistance(JsonObject json, NaviInstruction naviInstruction) {
        int meters = naviInstruction.getDistance();
        JsonObject jsonObj = new JsonObject();
        boolean isKiloMeter = isKilometerRange(meters);
        String formatValue = formatDistanceText(meters);

        String scene = "NORMAL_VARIABLE_DISTANCE_M";
        if (isKiloMeter) {
            if (meters >= 1000 && this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
                scene = TextHelper.isNotEmpty(naviInstruction.roadName) ? "CONTINUE_VARIABLE_DISTANCE_KM_ROAD_NAME" : "CONTINUE_VARIABLE_DISTANCE_KM";
            } else {
                scene = "NORMAL_VARIABLE_DISTANCE_KM";
            }
        }
        jsonObj.addProperty("phrase", scene);
        jsonObj.addProperty("formatValue", formatValue);
        json.add("distance", jsonObj);
        return true;
    }

    /**
     * BB1 rounds to one decimal with Math.round, so 1.26 gives "1.3". Other stages round to the
     * nearest quarter: 1.3 / 0.25 = 5.2 rounds to 5, giving 1.25. The BB1 form uses double
     * concatenation, so it always prints a dot and can print "2.0"; the quarter form uses the
     * default-locale NumberFormat and prints "2".
     */
    private String formatRoundedDistance(double miles) {
        double value;
        if (this.speechType == GuideSpeechType.GUIDE_SPEECH_STAKE_BB1) {
            value = Math.round(miles * 10) / 10.0;
            return value + "";
        } else {
            value = Math.round(miles / 0.25) * 0.25;
            NumberFormat formatter = NumberFormat.getNumberInstance();
            formatter.setMaximumFractionDigits(2);
            formatter.setRoundingMode(RoundingMode.FLOOR);
            formatter.setGroupingUsed(false);
            return formatter.format(value);
        }
    }

    /**
     * Turns an assist type into an eight-direction turn, which needs both a phrase and a turn type
     * for it. A fresh instruction with only distance, assist type and the mapped turn type is
     * passed on, so the caller's instruction keeps its own turn type; fields such as roadName are
     * not copied.
     */
    private boolean addExitForkTurn(JsonObject json, GuideSegment sourceSegment, NaviInstruction naviInstruction) {
        String phrase = TurnType.getPhraseByAssiType(naviInstruction.assiType);
        Integer turnType = TurnType.getTurnTypeByAssiType(naviInstruction.assiType);
        if (phrase == null || turnType == null) {
            return false;
        }
        NaviInstruction copyNaviInstruction = new NaviInstruction();
        copyNaviInstruction.distance = naviInstruction.getDistance();
        copyNaviInstruction.assiType = naviInstruction.assiType;
        copyNaviInstruction.turnType = turnType;
        return this.buildBase8Direction(json, copyNaviInstruction, sourceSegment, phrase);
    }

    /**
     * Adds keepPhrase from the assist-type lookup, or returns false when none exists.
     */
    private static boolean addKeepPhraseFromType(JsonObject json, int turnPhrase) {
        String phrase = null;
        String key = "keepPhrase";
        phrase = TurnType.getKeepPhraseByAssitype(turnPhrase);
        if (phrase == null) {
            return false;
        }
        json.addProperty(key, phrase);
        return true;
    }

    /**
     * Same lookup and key as addKeepPhraseFromType, used by the two-way fork builders.
     */
    private static boolean addKeepPhrase(JsonObject json, int assiType) {
        String phrase = null;
        String key = "keepPhrase";
        phrase = TurnType.getKeepPhraseByAssitype(assiType);
        if (phrase == null) {
            return false;
        }
        json.addProperty(key, phrase);
        return true;
    }

    /**
     * Turn-based lane guidance wrapped in useLane. Unlike addLaneSpeech, it uses lane suggestions
     * for the given turn type, or the lane mask on "jpn" links.
     */
    private static boolean addUseLaneSpeech(JsonObject json, GuideSegment currSegure, int turnType, NaviInstruction naviInstruction) {
        JsonObject jsonObj = new JsonObject();
        if (addLaneTurnSpeech(jsonObj, currSegure, turnType, naviInstruction)) {
            json.add("useLane", jsonObj);
            return true;
        }
        return false;
    }

    /**
     * Waypoint B1: the long-distance position when applicable, always followed by a distance.
     */
    private boolean addArriveWaypointB1(JsonObject json, NaviInstruction naviInstruction) {
        String position = "ARRIVE_WAYPOINT_EVENT_B1_VOICE";
        if (this.isLongDistance(naviInstruction)) {
            position = "ARRIVE_WAYPOINT_EVENT_B1_GT2KM_VOICE";
        }
        json.addProperty("position", position);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Waypoint E2: adds a distance only when the segment's needDistance flag is set.
     */
    private boolean addArriveWaypointE2(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        String position = "ARRIVE_WAYPOINT_EVENT_E2_VOICE";
        json.addProperty("position", position);
        if (sourceSegment.needDistance) {
            return this.distanceByUnits(json, naviInstruction);
        }
        return true;
    }

    private static boolean addArriveWaypointE1(JsonObject json) {
        String position = "ARRIVE_WAYPOINT_EVENT_E1_VOICE";
        json.addProperty("position", position);
        return true;
    }

    /**
     * Destination B1: the long-distance position when applicable, always followed by a distance.
     */
    private boolean addArriveDestinationB1(JsonObject json, NaviInstruction naviInstruction) {
        String position = "ARRIVE_DESTINATION_EVENT_B1_VOICE";
        if (this.isLongDistance(naviInstruction)) {
            position = "ARRIVE_DESTINATION_EVENT_B1_GT2KM_VOICE";
        }
        json.addProperty("position", position);
        return this.distanceByUnits(json, naviInstruction);
    }

    /**
     * Destination E2: adds a distance only when the segment's needDistance flag is set.
     */
    private boolean addArriveDestinationE2(JsonObject json, NaviInstruction naviInstruction, GuideSegment sourceSegment) {
        String position = "ARRIVE_DESTINATION_EVENT_E2_VOICE";
        json.addProperty("position", position);
        if (sourceSegment.needDistance) {
            return this.distanceByUnits(json, naviInstruction);
        }
        return true;
    }

    private static boolean addArriveDestinationE1(JsonObject json) {
        String position = "ARRIVE_DESTINATION_EVENT_E1_VOICE";
        json.addProperty("position", position);
        return true;
    }

    /**
     * Acts only for long distances and when road-name speech is allowed. The resolved name is used
     * only when its language matches the current language. It is stored both in the request and on
     * the instruction, where the distance builders later read it.
     */
    private void addRoadNamePhrase(GuideSegment sourceSegment, JsonObject json, NaviInstruction naviInstruction) {
        if (!this.isLongDistance(naviInstruction)) {
            return;
        }
        if (this.isSpeechDisabled(sourceSegment)) {
            return;
        }
        LanguageEnum lanEnum = LanguageEnum.getByLanguage(this.language);
        RoadNameInfo result = roadNameResolver.getRoadNameInfo(sourceSegment, lanEnum, false);
        sourceSegment.getLink().getCountryCode();
        LanguageEnum all = LanguageEnum.getByLanguage(this.language);
        if (LanguageMatcher.matches(result.language, all)) {
            String frontRoadName = result.name;
            json.addProperty("roadName", frontRoadName);
            naviInstruction.roadName = frontRoadName;
        }
    }

    /**
     * Road-name speech needs the road-name switch, the context's nameSpeechEnabled flag and a
     * named segment; if any one is missing, names are suppressed.
     */
    private boolean isSpeechDisabled(GuideSegment sourceSegment) {
        return !this.context.switches.roadNameEnabled || !this.context.nameSpeechEnabled || !sourceSegment.hasName;
    }

}
