/*
 * Stand-in for Didi's open-API ride page (com.sdu.didi.openapi.DiDiWebActivity), which no registry
 * serves. The real page loads Didi's web ride service; this host has none: a plain activity that
 * shows an empty page.
 */
package com.sdu.didi.openapi;

import android.app.Activity;

public class DiDiWebActivity extends Activity {
}
