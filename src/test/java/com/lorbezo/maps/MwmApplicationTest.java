/*
 * Builds MwmApplication on a temporary data folder and checks its initialisation, its category and
 * country tables, and its coordinate checks. It also checks how SearchEngine.INSTANCE turns
 * SearchResult arrays into text, detail and autocomplete responses for its listeners. The
 * constructor reports success through a callback whose values collect in initEvents, and the
 * search tests start an application first so the engine holds it and its tables. SearchEngine is a
 * shared singleton, so tearDown clears its listeners and results after each test.
 */
package com.lorbezo.maps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bean.DetailSearchResponse;
import com.bean.QueryAutoCompleteResponse;
import com.bean.TextSearchResponse;
import com.lorbezo.maps.search.SearchEngine;
import com.lorbezo.maps.search.SearchResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MwmApplicationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every boolean the constructor's callback receives is appended, so one construction should
     * leave one entry.
     */
    private final List<Boolean> initEvents = new ArrayList<>();

    @After
    public void tearDown() {
        // The engine outlives each test; a listener left set here would receive the next test's
        // results.
        SearchEngine.INSTANCE.searchListener = null;
        SearchEngine.INSTANCE.detailSearchListener = null;
        SearchEngine.INSTANCE.autoQueryListener = null;
        SearchEngine.INSTANCE.results = null;
    }

    private File dataDir(boolean complete) throws IOException {
        File dir = folder.newFolder("maps");
        // Each line is a category key followed by comma-separated values.
        write(dir, "category.json", "hotel,+86 10 1234,http://img/h.png,h@example.com\nshort,a,b\nhotel,+86 20 9,http://img/2.png,h2@example.com\n");
        // Each line is a country code, a semicolon and a JSON array whose objects give a language
        // in name and the country's text in code.
        write(dir, "countries.txt", "CN;[{\"name\":\"zh\",\"code\":\"Zhongguo\"},{\"name\":\"en\",\"code\":\"China\"}]\n"
            + "FR;[{\"name\":\"fr\",\"code\":\"France\"}]\n");
        write(dir, "categories.txt", "");
        write(dir, "classificator.txt", "");
        write(dir, "types.txt", "");
        // Only categories_cuisines.txt depends on complete, so an incomplete folder lacks exactly
        // that file.
        if (complete) {
            write(dir, "categories_cuisines.txt", "");
        }
        return dir;
    }

    private static void write(File dir, String name, String text) throws IOException {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private MwmApplication start(File dir) {
        // The constructor loads from the folder at once and passes its outcome to initEvents::add.
        return new MwmApplication(ApplicationProvider.getApplicationContext(), dir.getPath(), initEvents::add);
    }

    /** A data path with every required file initializes platform, framework and search engine. */
    @Test
    public void initialisesOnCompleteDataPath() throws IOException {
        MwmApplication app = start(dataDir(true));

        assertTrue(app.isInitialized());
        assertEquals(List.of(true), initEvents);
        assertSame(app, Framework.INSTANCE.application);
        assertSame(app, SearchEngine.INSTANCE.app);
        assertNotNull(MwmApplication.appContext);
        // the later "hotel" line wins, the three-field line is skipped
        assertArrayEquals(new String[] {"+86 20 9", "http://img/2.png", "h2@example.com"},
            app.getCategories().get("hotel"));
        assertEquals(1, app.getCategories().size());
        // Countries map a code to per-language names, kept in file order, as the key order CN then
        // FR shows.
        assertEquals("China", app.getCountries().get("CN").get("en"));
        assertEquals(List.of("CN", "FR"), new ArrayList<>(app.getCountries().keySet()));
    }

    /** A missing required file keeps the platform down, yet categories and countries are loaded. */
    @Test
    public void missingFileFailsInitialisation() throws IOException {
        MwmApplication app = start(dataDir(false));

        assertFalse(app.filesValid);
        assertFalse(app.platformInitialized);
        assertFalse(app.isInitialized());
        assertEquals(List.of(false), initEvents);
        assertEquals(1, app.getCategories().size());
        assertEquals(2, app.getCountries().size());
        // checkRequiredFiles must give false both for a null path and for a path that does not
        // exist.
        assertFalse(app.checkRequiredFiles(null));
        assertFalse(app.checkRequiredFiles(new File(folder.getRoot(), "absent").getPath()));
    }

    /** Bad JSON keeps the countries read before it; a missing category file leaves an empty table. */
    @Test
    public void badDataKeepsWhatWasRead() throws IOException {
        File dir = folder.newFolder("bad");
        // The XX line holds broken JSON; only FR must remain afterwards, so neither XX nor the
        // later DE line is kept.
        write(dir, "countries.txt", "FR;[{\"name\":\"fr\",\"code\":\"France\"}]\nXX;[{oops\nDE;[]\n");
        MwmApplication app = new MwmApplication();
        app.datapath = dir.getPath();
        app.loadCountries();
        // No category.json exists in this folder, so loading categories leaves the table empty.
        app.loadCategories();

        assertEquals(List.of("FR"), new ArrayList<>(app.getCountries().keySet()));
        assertTrue(app.getCategories().isEmpty());
    }

    @Test
    public void coordinateChecksAllowOnlyTheTolerance() {
        MwmApplication app = new MwmApplication();
        // The allowed overshoot lies between 5e-10 and 1e-8 degrees: -90.0000000005 passes,
        // 90.00000001 fails.
        assertTrue(app.isValidLatitude(-90.0000000005));
        assertFalse(app.isValidLatitude(90.00000001));
        assertTrue(app.isValidLongitude(180.0));
        assertFalse(app.isValidLongitude(-180.001));
        // NaN must fail at least one of the two checks.
        assertFalse(app.isValidLatitude(Double.NaN) && app.isValidLongitude(Double.NaN));
    }

    /** Text search: results are converted and handed to the search listener; no results give null. */
    @Test
    public void searchListenerGetsConvertedResults() throws Exception {
        MwmApplication app = start(dataDir(true));
        SearchEngine engine = SearchEngine.INSTANCE;
        List<TextSearchResponse> got = new ArrayList<>();
        engine.setSearchListener(got::add);
        Locale.setDefault(Locale.ENGLISH);
        // Latitude 91 is out of range and searchByText returns false, yet the query text is still
        // stored.
        assertFalse(engine.searchByText("hotel", 1L, false, 91.0, 0.0));
        assertEquals("hotel", engine.getQuery());

        engine.onResultsUpdate(new SearchResult[] {
            result("Grand", 39.9, 116.4, "hotel", "Main St,Dongcheng,CN", "1.5"),
            new SearchResult("no description", "", 0, 0, new int[0])}, 1L);
        engine.onResultsEnd(1L);

        TextSearchResponse response = got.get(0);
        // poiTag comes from the category code; here "hotel" becomes "Hotel".
        assertEquals("Hotel", response.poiTag);
        // totalCount counts both results, while sites keeps only the one that has a description.
        assertEquals(2, response.totalCount);
        assertEquals("0", response.getReturnCode());
        assertEquals(1, response.sites.size());
        assertEquals("Grand", response.sites.get(0).address);
        // The trailing "CN" becomes " China", the English entry from countries.txt; the name goes
        // into address and the address text into phoneNumber.
        assertEquals("Main St,Dongcheng, China", response.sites.get(0).phoneNumber);
        // rating is the parsed distance text, 1.5.
        assertEquals(1.5, response.sites.get(0).rating, 0);
        assertEquals(39.9, response.sites.get(0).location.getLatitude(), 0);
        // The image URL comes from the category.json entry for "hotel", the later of its two
        // lines.
        assertArrayEquals(new String[] {"http://img/2.png"}, response.sites.get(0).poi.imageUrls);
        assertSame(response, engine.getTextSearchResponse());

        engine.onResultsUpdate(new SearchResult[0], 2L);
        engine.onResultsEnd(2L);
        // An empty result set reaches the listener as null and clears the stored response.
        assertNull(got.get(1));
        assertNull(engine.getTextSearchResponse());

        // With the listener removed, onResultsEnd for request 3 delivers nothing, so exactly two
        // responses remain.
        engine.removeSearchListener(null);
        engine.onResultsEnd(3L);
        assertEquals(2, got.size());
        assertNotNull(app);
    }

    /** Search by id picks the same-name result nearest to the asked point; none gives null. */
    @Test
    public void detailListenerGetsNearestSameNameResult() throws Exception {
        start(dataDir(true));
        SearchEngine engine = SearchEngine.INSTANCE;
        List<DetailSearchResponse> got = new ArrayList<>();
        engine.setDetailSearchListener(got::add);
        engine.searchById("Cafe", 1L, false, 48.0, 2.0);

        // Both "Cafe" results match the name; 48.1, 2.1 is nearer to 48.0, 2.0 than 48.4, 2.0 is,
        // and "Bar" is left out.
        engine.onResultsUpdate(new SearchResult[] {
            result("Cafe", 48.4, 2.0, "x", "FR", "0"),
            result("Cafe", 48.1, 2.1, "x", "FR", "0"),
            result("Bar", 48.0, 2.0, "x", "FR", "0")}, 1L);
        engine.onResultById(1L);
        assertEquals(48.1, got.get(0).getSite().location.getLatitude(), 0);
        // only "fr" is known for FR: the first entry is taken
        assertEquals("France", got.get(0).getSite().phoneNumber);

        // With the query changed, no stored result matches, so the detail listener gets null.
        engine.query = "Tea";
        engine.onResultById(2L);
        assertNull(got.get(1));
    }

    /** Autocomplete goes to the auto-query listener only. */
    @Test
    public void autoQueryListenerGetsSuggestions() throws Exception {
        start(dataDir(true));
        SearchEngine engine = SearchEngine.INSTANCE;
        List<QueryAutoCompleteResponse> got = new ArrayList<>();
        List<TextSearchResponse> text = new ArrayList<>();
        engine.setAutoQueryListener(got::add);
        engine.setSearchListener(text::add);
        engine.queryAutoComplete("Caf", 1L, false);
        // Code "none" has no category and "Here" names no country, so the phone number is empty
        // and the phones array holds one empty string.
        engine.onResultsUpdate(new SearchResult[] {result("Cafe", 1, 1, "none", "Here", "")}, 1L);
        engine.onSugResults(1L);

        assertEquals(1, got.get(0).getSites().size());
        assertEquals("", got.get(0).getSites().get(0).phoneNumber);
        assertArrayEquals(new String[] {""}, got.get(0).getSites().get(0).poi.phones);
        assertTrue(text.isEmpty());
    }

    /** The engine builds results with a description natively; the test fills it the same way. */
    private static SearchResult result(String name, double lat, double lon, String code, String address,
        String distance) throws ReflectiveOperationException {
        SearchResult result = new SearchResult(name, "web", lat, lon, new int[0]);
        SearchResult.Description description = new SearchResult.Description();
        description.code = code;
        description.address = address;
        description.distance = distance;
        // getField finds only public fields, so description must be public on SearchResult.
        Field field = SearchResult.class.getField("description");
        field.setAccessible(true);
        field.set(result, description);
        return result;
    }
}
