/*
 * Declares the settings store's contract without any storage of its own. Most members are
 * no-argument methods that return one setting, or void methods that take one new value; some take
 * a slot id, package name or key to reach one entry among many. Many names are shared by several
 * methods that differ only in parameter type, so the static type of the argument, not its value,
 * decides which method runs, and such overloads often have different return types.
 */
package com.huawei.openalliance.ad;

import android.content.Context;

import com.huawei.openalliance.ad.beans.metadata.App;
import com.huawei.openalliance.ad.beans.metadata.Location;
import com.huawei.openalliance.ad.beans.metadata.OaidRecord;
import com.huawei.openalliance.ad.beans.server.AppConfigRsp;
import com.huawei.openalliance.ad.constant.AdLoadMode;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ads SDK's configuration store: the settings the server's app config sends (splash, banner, gif and
 * image limits, validity windows, switches, landing page lists, the free-form config map) and the state the
 * SDK keeps between runs (clean-up and refresh times, OAID records, consent). Its one implementation,
 * {@link SpConfigStore}, keeps them in SharedPreferences. The member names are the short ones that
 * implementation declares.
 */
public interface ConfigStore {
    int m();

    AdLoadMode n();

    int o();

    long p();

    long q();

    String A();

    int D();

    int E();

    int u();

    long v();

    long w();

    long H();

    int x();

    int y();

    String z();

    int M();

    long N();

    int O();

    int P();

    int Q();

    int R();

    boolean S();

    boolean T();

    boolean U();

    float ap();

    boolean K();

    boolean L();

    boolean W();

    boolean X();

    int Y();

    int ab();

    int Z();

    int aa();

    int an();

    /**
     * h(long) returns a boolean but h(int) returns nothing, so h(5L) yields a result while h(5)
     * calls the void overload.
     */
    boolean h(long lastTime);

    int bl();

    long bm();

    /**
     * An int argument picks j(int), not this one: j(60) and j(60L) run different methods.
     */
    void j(long time);

    List<App> aI();

    String aJ();

    boolean aK();

    boolean aL();

    int aM();

    int b(Context context);

    String aG();

    long aH();

    void i(long time);

    boolean aN();

    boolean aO();

    /**
     * The int and long overloads of a, b, c and d are chosen by argument type: a(1) runs a(int)
     * and a(1L) runs a(long); an int widens to long only where no int overload exists.
     */
    void c(int value);

    void b(int value);

    void a(int value);

    void a(long value);

    void b(long value);

    void c(long value);

    void d(int value);

    /**
     * A null literal passed to d picks d(String), the only overload of d with a reference-typed
     * parameter.
     */
    void d(String date);

    void d(boolean appAdLimit);

    int aq();

    int aP();

    boolean ax();

    boolean aB();

    int az();

    int aC();

    int aD();

    int aE();

    int aA();

    boolean ay();

    void e(long time);

    long ak();

    boolean al();

    void k(long value);

    void l(long value);

    void m(long value);

    long bs();

    long bt();

    long bu();

    int bn();

    int bo();

    int bp();

    int bq();

    int br();

    long bv();

    void n(long value);

    long bw();

    void o(long value);

    int bx();

    String a(Context context, String serviceType);

    void a(Map<String, String> urls);

    boolean bz();

    boolean by();

    boolean bA();

    boolean bH();

    void e(boolean forbidden);

    /**
     * e(int) returns a long while e(long) returns nothing, so long x = e(2) compiles but long x =
     * e(2L) does not.
     */
    long e(int adType);

    boolean bB();

    int bC();

    String bD();

    boolean G();

    void c(boolean enableShareSwitch);

    boolean F();

    void b(boolean enableUserInfoSwitch);

    String I();

    void e(String storeVal);

    String J();

    void f(String storeVal);

    int bE();

    void j(int value);

    String bF();

    int bG();

    int bI();

    String bJ();

    int ar();

    /**
     * Returns a boxed Long; assigning it to a long unboxes it and throws NullPointerException when
     * it is null, so check for null first.
     */
    Long as();

    void a(boolean usePost);

    boolean s();

    void d(long time);

    void a(String slotId);

    String b(String slotId);

    String c(String slotId);

    void a(String key, OaidRecord oaidRecord);

    /**
     * o(String) returns an OaidRecord, o(long) returns nothing and o() returns an int, so the
     * argument type decides whether a record comes back.
     */
    OaidRecord o(String key);

    void a(String slotId, AppConfigRsp appConfigRsp);

    String a();

    String b();

    String c();

    String k();

    int h();

    int j();

    long d();

    boolean aQ();

    int i();

    void a(Location location);

    Location bh();

    void p(String adLocationId);

    String bg();

    int e();

    int f();

    int g();

    Set<String> ac();

    Set<String> am();

    void n(String globalSwitch);

    String bc();

    String V();

    int aS();

    int aR();

    int aT();

    String aU();

    int aV();

    String aW();

    int aX();

    String aY();

    int aZ();

    int ba();

    int bj();

    int bk();

    int bi();

    void g(int value);

    int ad();

    long ag();

    void k(String rd);

    String ae();

    long ah();

    long ai();

    long aj();

    void l(String countryCode);

    String ao();

    void m(String linkedContentId);

    void k(int mode);

    void f(boolean value);

    boolean bL();

    boolean af();

    void f(long value);

    Long at();

    void h(int value);

    int au();

    void i(int value);

    int av();

    void g(long value);

    long aw();

    long l();

    long j(String slotId);

    void a(String slotId, long time);

    /**
     * Boolean rather than boolean, so null is a possible result; using it directly in a condition
     * unboxes it and throws NullPointerException on null.
     */
    Boolean i(String packageName);

    boolean g(String packageName);

    void a(List<String> appWhiteList, Map<String, Boolean> appStatusList);

    void a(String packageName, boolean status);

    /**
     * a(List) sits beside the a(Set), a(Map), a(String) and a(Location) overloads, so a bare null
     * argument is ambiguous and does not compile; cast it to the wanted type.
     */
    void a(List<String> landpageUrlBlackList);

    boolean h(String landingPageUrl);

    boolean bb();

    void q(String fashion);

    String bK();

    boolean bR();

    boolean bS();

    int be();

    int bd();

    int bf();

    Set<String> bT();

    void b(Set<String> pkgList);

    void a(Set<String> pkgList);

    long bV();

    boolean bU();

    long bW();

    void q(long time);

    long bN();

    void p(long time);

    boolean bM();

    int bO();

    int bP();

    Map<String, String> bQ();
}
