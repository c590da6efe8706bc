/*
 * A bundle of static helpers. One releases an activity from the input method manager's held views.
 * Others treat a comma-separated string as a list of ids and pick one at random. Thin wrappers
 * look up and call classes, constructors and methods by reflection. The last two count ad requests
 * in the shared AdConfig. The random generator is shared by the number and id pickers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Activity clean-up, id list and reflection helpers, and the ad request counters. */
public final class ActivityCleaner {
    public static final Random random = new Random();

    /** Drops the input method manager's references to views of the activity, which would keep it alive. */
    public static void cleanUp(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // These are private fields of InputMethodManager. If a field is missing or blocked, the
        // exception is ignored and the next name is tried.
        for (String name : new String[]{"mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                Context context = view instanceof View ? ((View) view).getContext() : null;
                // Follows the chain of wrapped contexts to see whether the view belongs to this
                // activity.
                while (context instanceof ContextWrapper && context != activity) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context == activity) {
                    // Cleared only when the held view belongs to this activity, so another
                    // screen's view is left in place.
                    field.set(imm, null);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** A whole number from min to max, both included. */
    public static int randomBetween(int min, int max) {
        // min 3 and max 5 give nextInt(3), which is 0 to 2, so the result is 3 to 5. A max below
        // min makes nextInt throw IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    public static boolean isValid(String value) {
        // A null, empty or whitespace-only string counts as invalid.
        return value != null && value.trim().length() > 0;
    }

    /** Ids are kept as one comma-separated string. */
    public static String join(Object[] items) {
        return TextUtils.join(",", items);
    }

    public static String[] splitIds(String ids) {
        // "a,b" gives ["a", "b"]. String.split drops trailing empty strings, so "a,b," gives the
        // same, while "a,,b" keeps an empty id in the middle.
        return isValid(ids) ? ids.split(",") : new String[0];
    }

    /** A list that may be changed, or null for no ids. */
    public static List<String> toIdList(String ids) {
        // The ArrayList copy can grow, unlike the fixed-size list Arrays.asList returns.
        return isValid(ids) ? new ArrayList<>(Arrays.asList(splitIds(ids))) : null;
    }

    public static List<String> mergeLists(List<String>[] lists) {
        List<String> merged = new ArrayList<>();
        for (List<String> list : lists) {
            // Null lists are skipped, so mergeLists never returns null.
            if (list != null) {
                merged.addAll(list);
            }
        }
        return merged;
    }

    /** One id at random, or null when there is none. */
    public static String selectId(String[] ids) {
        return ids.length == 0 ? null : ids[random.nextInt(ids.length)];
    }

    public static String pickId(List<String> ids) {
        // An empty list gives null through selectId, just as a null list does.
        return ids == null ? null : selectId(ids.toArray(new String[0]));
    }

    public static Class<?> classForName(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Constructor<?> findConstructor(String className, Class<?>[] types) throws Exception {
        return classForName(className).getConstructor(types);
    }

    public static Object newInstance(Constructor<?> constructor, Object[] args) throws Exception {
        return constructor.newInstance(args);
    }

    public static Method getMethod(Class<?> type, String name, Class<?>[] types) throws Exception {
        return type.getMethod(name, types);
    }

    public static Object invokeMethod(Object target, Method method, Object[] args) throws Exception {
        return method.invoke(target, args);
    }

    public static Object invokeStatic(Class<?> type, Method method, Object[] args) throws Exception {
        return method.invoke(null, args);
    }

    /** Calls the target's public method of that name that takes as many arguments as given. */
    public static Object invokeByName(Object target, String name, Object[] args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            // The first public method with a matching name and argument count is called. Among
            // overloads with the same count, which one comes first follows getMethods order, which
            // Java does not fix.
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Counts a rewarded ad request against its tally and starts its interval. */
    public static void markRewardedRequest() {
        // load returns the shared object, so the count is visible to other readers even before
        // save.
        AdConfig config = AdConfigStore.load();
        config.rewardedTally++;
        config.lastRewardedTime = System.currentTimeMillis();
        AdConfigStore.save(config);
    }

    public static void markInterstitialRequest() {
        AdConfig config = AdConfigStore.load();
        config.interstitialTally++;
        config.lastInterstitialTime = System.currentTimeMillis();
        AdConfigStore.save(config);
    }
}
