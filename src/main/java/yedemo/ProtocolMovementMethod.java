package yedemo;

import com.huawei.lifeservice.basefunction.ui.homepage.LinkTouchMovementMethod;

/**
 * Movement method of the about page's protocol line: its links highlight while pressed and click
 * when released on them.
 */
public class ProtocolMovementMethod extends LinkTouchMovementMethod {
}
