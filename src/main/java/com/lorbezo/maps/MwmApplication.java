/*
 * Prepares map data and native start-up. The constructor first checks that five required files sit
 * in the data directory. initialize then loads categories and countries, starts the native
 * platform only when the files are valid, and then starts the framework. initialized becomes true
 * only when all three succeed, and the listener is told the outcome. The static block loads
 * "native-lib" before any native method can run.
 */
package com.lorbezo.maps;

import android.content.Context;
import android.text.TextUtils;

import com.bean.Countries;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorbezo.maps.search.SearchEngine;
import com.lorbezo.util.ContextUtils;
import com.lorbezo.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads the map data files and initializes the native platform and framework.
 */
public class MwmApplication {

    /**
     * Set from ContextUtils.getContext(), not from the constructor's context argument;
     * loadCountries reads assets through it.
     */
    public static Context appContext;

    /**
     * Must be set before initialize, which calls it without a null check.
     */
    public MwmApplicationListener listener;
    // key value pairs基本信息类型
    public  HashMap<String,String[]> categories = null;
    // map嵌套map，类似csv文件的数据结构
    public LinkedHashMap<String,LinkedHashMap<String,String>> countries = null;
    // 检查初始化所需要的文件是否存在
    public boolean filesValid = false;

    public boolean initialized = false;

    /**
     * Directory holding the data files; "/" and a file name are appended to it.
     */
    public String datapath ="";

    public boolean frameworkInitialized = false;

    public boolean platformInitialized = false;

    public LinkedHashMap<String, LinkedHashMap<String, String>> getCountries() {
        return countries;
    }

    public HashMap<String, String[]> getCategories() {
        return categories;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The order matters: framework start-up needs a started platform, and the final flag needs all
     * three conditions.
     */
    public void initialize() {
        // called from the constructor as soon as
        // <code>MwmApplication</code> is instantiated

        initPlatform();

        if (platformInitialized) {
            initFramework();
        }

        if (platformInitialized
                && frameworkInitialized
                && filesValid) {
            initialized = true;
        }

        Logger.d("MwmApplication","mInitMwmApplicationStatus :--->"+initialized);
        listener.onInitialized(isInitialized());
    }

    public final void initFramework() {

        if (frameworkInitialized) {
            return;
        }

        nativeInitFramework();
        // Framework and SearchEngine receive this instance only after the native framework is
        // initialized, so their initialized checks refer to a ready native side.
        Framework.INSTANCE.init(this);
        SearchEngine.INSTANCE.init(this);
        frameworkInitialized = true;
    }

    private native void nativeInitPlatform(String apkPath, String storagePath, String privatePath);
    private static native void nativeInitFramework();

    /**
     * Runs at most once; later calls return at once after success.
     */
    public final void initPlatform() {

        if (platformInitialized) {
            return;
        }


        // With datapath "/data/maps" the native side gets "/data/maps/".
        String path = datapath + "/";


        loadCategories();
        loadCountries();

        // filesValid comes from checkRequiredFiles in the constructor, so the platform starts only
        // when every required file is present.
        if(filesValid){
            nativeInitPlatform(path,"huawei","debug");
            platformInitialized = true;
        }
    }

    public boolean isValidLatitude(double latitude){
        // The small tolerance accepts exactly ±90; -90.0000001 gives 1e-7, which fails.
        return Math.abs(latitude) - 90.0 < 0.000000001;
    }
    public boolean isValidLongitude(double longitude){
        return Math.abs(longitude) - 180.0 < 0.000000001;
    }

    /**
     * Reads category.json as comma-separated lines, not as JSON, and rebuilds the map on each
     * call; an IO error leaves the entries read so far.
     */
    public void loadCategories(){
        BufferedReader bufferedReader = null;
        this.categories = new HashMap<String, String[]>();
        InputStreamReader inputStreamReader = null;
        try{
            File file = new File(datapath + "/category.json");
            inputStreamReader = new InputStreamReader(new FileInputStream(file),"UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while((line = bufferedReader.readLine()) != null){
                // "cafe,a,b,c,d" stores key "cafe" with value [a, b, c]; extra fields are dropped,
                // lines with fewer than four fields are skipped, and a repeated key keeps its last
                // line.
                String[] categorie = line.split(",");
                if (categorie != null && categorie.length >= 4) {
                    categories.put(categorie[0],new String[]{categorie[1],categorie[2],categorie[3]});
                }
            }
            bufferedReader.close();
            inputStreamReader.close();
        } catch (IOException e) {
            Logger.e("MwmApplication","IO failed");
        }finally {
            try {
                if(bufferedReader != null){
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Logger.e("MwmApplication","Init failed");
            }
        }
    }

    public void loadCountries(){
        InputStream inputStream = null;
        try {
            File file = new File(datapath + "/countries.txt");
            if(!file.exists()){
                // Falls back to the countries.txt bundled in assets when the data directory has no
                // copy.
                inputStream = appContext.getResources().getAssets().open("countries.txt");
                parseCountries(inputStream);
            }else {
                // This stream is closed by parseCountries closing its reader.
                parseCountries(new FileInputStream(file));
            }
        } catch (IOException e) {
            Logger.e("MwmApplication","file does not exist !");
        } finally {
            try {
                if(inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                Logger.e("MwmApplication","IO failed");
            }
        }
    }

    /**
     * Only regular files directly inside path count, and matching is by exact name. When a
     * listener is set, this also overwrites initialized and reports the result.
     */
    public boolean checkRequiredFiles(String path){
        ArrayList<String>requiredFiles = new ArrayList<>();
        requiredFiles.add("categories.txt");
        requiredFiles.add("categories_cuisines.txt");
        requiredFiles.add("category.json");
        requiredFiles.add("classificator.txt");
        requiredFiles.add("types.txt");
        boolean result = true;
        if(path == null || TextUtils.isEmpty(path))
            result = false;
        else {
            File file = new File(path);
            ArrayList<String> list = new ArrayList<>();
            if (file.exists() && file.isDirectory()) {
                for (File f : file.listFiles()) {
                    if (f.isFile()) {
                        list.add(f.getName());
                    }
                }
            }
            for (String f : requiredFiles) {
                if (!list.contains(f)) {
                    result = false;
                    break;
                }
            }
        }
        if (listener != null) {
            initialized = result;
            listener.onInitialized(result);
        }
        return result;
    }


    /**
     * Each line has the form "name;json-array", and each array element adds a name-to-code pair
     * under that country. A JSON syntax error stops parsing but keeps the countries already read.
     */
    public void parseCountries(InputStream inputStream){

        BufferedReader bufferedReader = null;
        countries = new LinkedHashMap<String, LinkedHashMap<String, String>>();
        String county;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while((line = bufferedReader.readLine()) != null){
                String bb = "";
                // split drops trailing empty fields, so "X;" yields one field and is skipped,
                // while "X;[]" stores X with an empty map.
                String [] split = line.split(";");
                if(split.length >=2){
                    county = split[0];
                    bb = split[1];
                    List<Countries> list = new Gson().fromJson(bb,
                            new TypeToken<List<Countries>>() {
                            }.getType());
                    LinkedHashMap<String,String> things = new LinkedHashMap<String, String>();
                    for(int i = 0;i < list.size();i++){
                        things.put(list.get(i).getName(),list.get(i).getCode());
                    }
                    countries.put(county,things);
                }

            }
            bufferedReader.close();
        } catch (IOException e) {
            Logger.e("MwmApplication","IO failed");
        } catch (JsonSyntaxException e) {
            Logger.e("MwmApplication","Json failed");
        } finally {
            try {
                if(bufferedReader != null)
                    bufferedReader.close();
            } catch (IOException e) {
                Logger.e("MwmApplication","IO failed");
            }

        }

    }


    /**
     * Leaves every field at its default; a listener must be set before initialize is called.
     */
    public MwmApplication(){

    }
    public MwmApplication(Context context,String path,MwmApplicationListener listener){
        appContext = ContextUtils.getContext();
        this.datapath = path;
        // Runs before the listener is assigned, so checkRequiredFiles skips its own notification
        // here and only initialize reports.
        filesValid = checkRequiredFiles(path);
        this.listener = listener;
        initialize();

    }


    static {
        // Runs at class load, so a missing library fails with UnsatisfiedLinkError before any
        // instance exists.
        System.loadLibrary("native-lib");
    }
}
