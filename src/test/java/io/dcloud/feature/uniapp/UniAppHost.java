/*
 * Reads package.json from the working directory and builds one instance of each listed plug-in
 * class on a shared Page. It then replays the page file line by line, matching each line to an
 * annotated module method by reflection. Arguments are converted to the method's parameter types,
 * and callback slots are filled with printers tagged by line.
 */
package io.dcloud.feature.uniapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does uni-app's part, and no more, for the page in -Dpage=FILE: one JS call a line, such as
 * applovin.loadRewardedAd({"adUnitId":"r1","adUnitNum":0}), arguments as JSON values. Each module that
 * package.json names is made on one page; every reply is printed as "[N] module.method -> {json}", N being
 * the line that made the callback, and so are the plug-in's log lines. null in a callback's place passes none.
 * Run: mvn -q test -Dtest=UniAppHost -Dpage=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHost {
    @Test
    public void run() throws Exception {
        Page page = new Page();
        // Sends the Robolectric log output to stdout, so plug-in log lines appear between the
        // printed replies.
        ShadowLog.stream = System.out;
        Map<String, UniModule> modules = new HashMap<>();
        JSONObject plugin = JSON.parseObject(new String(Files.readAllBytes(Paths.get("package.json")), "UTF-8"));
        // Reads the list at _dp_nativeplugin.android.plugins. Each entry needs a "name" and a
        // "class" whose no-argument constructor reflection can call.
        for (Object entry : plugin.getJSONObject("_dp_nativeplugin").getJSONObject("android").getJSONArray("plugins")) {
            JSONObject module = (JSONObject) entry;
            Object made = Class.forName(module.getString("class")).getDeclaredConstructor().newInstance();
            modules.put(module.getString("name"), page.load((UniModule) made));
        }
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("page")));
        // n starts at 1, so the tag gives the file's own line number.
        for (int n = 1; n <= lines.size(); n++) {
            String line = lines.get(n - 1).trim();
            if (line.isEmpty()) {
                continue;
            }
            // The module name runs up to the first '.', the method up to the first '(', and the
            // arguments lie between the first '(' and the last ')'. Wrapping the arguments in
            // brackets lets a comma list parse as one JSON array. For example,
            // applovin.loadRewardedAd({"adUnitId":"r1","adUnitNum":0}) gives the name applovin,
            // the call loadRewardedAd and one argument, an object. A line without '.' or '('
            // throws and ends the run.
            String name = line.substring(0, line.indexOf('.'));
            String call = line.substring(name.length() + 1, line.indexOf('('));
            JSONArray args = JSON.parseArray("[" + line.substring(line.indexOf('(') + 1, line.lastIndexOf(')')) + "]");
            String tag = "[" + n + "] " + name + "." + call + " -> ";
            // A name that package.json does not list gives null here, and the loop below then
            // throws NullPointerException.
            UniModule module = modules.get(name);
            // Every public annotated method with this name is called, overloads included. If no
            // method matches, the line does nothing.
            for (Method method : module.getClass().getMethods()) {
                if (!method.getName().equals(call) || !method.isAnnotationPresent(UniJSMethod.class)) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // A parameter that is not a callback takes the argument at the same position,
                    // converted to the parameter's type.
                    if (types[i] != UniJSCallback.class) {
                        values[i] = args.getObject(i, types[i]);
                    } else if (i >= args.size() || args.get(i) != null) {
                        values[i] = printer(tag);
                    }
                }
                // An exception thrown by the module comes out wrapped in InvocationTargetException
                // and ends the run before the lines after it.
                method.invoke(module, values);
            }
        }
    }

    /**
     * The tag holds the line that made the call, so replies that arrive later still name that
     * line.
     */
    private static UniJSCallback printer(String tag) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(tag + JSON.toJSONString(data));
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
    }
}
