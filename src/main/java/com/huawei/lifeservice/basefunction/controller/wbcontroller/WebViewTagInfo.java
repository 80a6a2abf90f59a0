/*
 * Holds the flags for one WebView: whether it is the home page, whether it is a local view, and a
 * loaded flag that, unlike the other fields, setHomePageLoaded can change after construction.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import android.webkit.WebView;

public class WebViewTagInfo {
	private boolean isLoaded;
	private boolean isHomePage;
	private WebView webview;
	private boolean isLocalView;
	public WebViewTagInfo(WebView view, boolean isHomePage, boolean isLocalView, boolean isLoaded){
		this.webview = view;
		this.isHomePage = isHomePage;
		this.isLocalView = isLocalView;
		this.isLoaded = isLoaded;
		
	}
	public WebView getWebView(){
		return this.webview;
	}
	public boolean isHomePage(){
		return this.isHomePage;
	}
	public boolean isLocalView(){
		return this.isLocalView;
	}
	public boolean isHomePageLoaded(){
		return this.isLoaded;
	}
	public void setHomePageLoaded(boolean load){
		this.isLoaded = load;
	}

}
