/*
 * Feeds RecommendListObserver hand-built answers and collects in a list whatever it passes on to
 * the next observer. setUp makes German the default locale, so entries tagged de are the
 * system-language ones. tearDown restores the locale and clears the see-more link, which lives on
 * the use case's companion and so outlasts any one instance. Each entry built by entry() carries a
 * pictures JSON naming one file and a list of delivered files, and the tests vary whether those
 * names agree.
 */
package com.huawei.maps.businessbase.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.huawei.maps.businessbase.explore.entrance.ExFileBean;
import com.huawei.maps.businessbase.explore.entrance.RecommendData;
import com.huawei.maps.businessbase.explore.entrance.RecommendDataBean;
import com.huawei.maps.businessbase.network.NullableResponseObserver;
import com.huawei.maps.businessbase.network.ResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Guide and top-list answers through RecommendListObserver: the entries whose picture is given for
 * the system language are handed on (English when none is), and a local guide's see-more link is
 * kept apart.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendListObserverTest {
    /**
     * The default locale is process-wide, so it is saved here and restored in tearDown.
     */
    private Locale before;

    private final List<RecommendData> handedOn = new ArrayList<>();

    @Before
    public void setUp() {
        before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void tearDown() {
        Locale.setDefault(before);
        GuideAndTopListUseCaseImpl.Companion.setSeeMoreLink(null);
    }

    @Test
    public void entriesForTheSystemLanguageAreHandedOnElseEnglishOnes() {
        GuideAndTopListUseCaseImpl useCase = new GuideAndTopListUseCaseImpl();
        RecommendDataBean german = entry("top", "top_de.png", "de", "top_de.png");
        RecommendDataBean english = entry("top", "top_en.png", "en", "top_en.png");
        RecommendDataBean notDelivered = entry("top", "other_de.png", "de", "top_de.png");
        // An entry with no pictures JSON and no files, which is expected not to be handed on.
        RecommendDataBean noValue = new RecommendDataBean(null, null, null, null, null, "x", null, null, null, null);
        // Trace: German is the default, so the de entry whose picture is delivered is kept, and
        // the en entry is only a fallback. The de entry whose picture is missing from its files is
        // dropped, and so is the empty one.
        receive(useCase, "RecommendedList", german, english, notDelivered, noValue);
        assertEquals(Collections.singletonList(german), handedOn.get(0).getMapAppConfigs());

        // No usable de entry is left, so the English one is handed on.
        receive(useCase, "RecommendedList", english, notDelivered);
        assertEquals(Collections.singletonList(english), handedOn.get(1).getMapAppConfigs());
        // The list handed on is the same object the use case keeps, not a copy of it.
        assertSame(useCase.getRecommendList(), handedOn.get(1).getMapAppConfigs());
    }

    @Test
    public void aLocalGuideKeepsItsSeeMoreLinkApart() {
        GuideAndTopListUseCaseImpl useCase = new GuideAndTopListUseCaseImpl();
        RecommendDataBean guide = entry("guide", "guide_de.png", "de", "guide_de.png");
        RecommendDataBean seeMore = entry("seeMoreLink", "more_de.png", "de", "more_de.png");
        receive(useCase, "LocalGuide", guide, seeMore);

        assertEquals(Collections.singletonList(guide), handedOn.get(0).getMapAppConfigs());
        // The see-more entry goes to the companion's static slot and not into the handed-on list.
        assertSame(seeMore, GuideAndTopListUseCaseImpl.Companion.getSeeMoreLink());

        // an answer without a list reaches nobody
        new RecommendListObserver("LocalGuide", useCase, collector()).onSuccess(new RecommendData(null));
        // A null list reaches no observer, so the collector still holds only the first answer.
        assertEquals(1, handedOn.size());
    }

    private void receive(GuideAndTopListUseCaseImpl useCase, String type, RecommendDataBean... entries) {
        new RecommendListObserver(type, useCase, collector())
            .onSuccess(new RecommendData(new ArrayList<>(Arrays.asList(entries))));
    }

    private NullableResponseObserver<RecommendData> collector() {
        return new NullableResponseObserver<RecommendData>() {
            @Override
            public void onSuccess(RecommendData data) {
                handedOn.add(data);
            }

            @Override
            public void onFail(int errorCode, ResponseData data, String message) {
            }
        };
    }

    private static RecommendDataBean entry(String subType, String fileName, String language, String delivered) {
        // The picture's file name and the delivered file name are separate arguments, so a test
        // can make them disagree.
        String json = "{\"pictures\": [{\"fileName\": \"" + fileName + "\",\n    \"language\":\"" + language + "\"}]}";
        List<ExFileBean> files = Collections.singletonList(new ExFileBean(delivered, "sha", "https://cdn.example/" + delivered));
        return new RecommendDataBean("DE", files, null, json, language, subType, null, subType, "Explore", null);
    }
}
