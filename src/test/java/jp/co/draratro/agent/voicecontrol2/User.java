package jp.co.draratro.agent.voicecontrol2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import com.draratro.csx.sagent.blackox.client.setting.SAgentClientOobeWelcomeActivity;
import com.draratro.csx.sagent.blackox.client.smartwear.Bsp60ConfigureActivity;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Test helper: does what the host and the user do. Started services and activities are run as Android
 * would run them, and the first-run screens are walked through by their buttons.
 */
public final class User {
    private User() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the next service start the app asked for; null when there is none. Bindings (the core service, which
     * Robolectric binds itself) are passed over. */
    public static Service runNextService() {
        Intent intent = shadowOf(app()).getNextStartedService();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app()).getNextStartedService();
        }
        if (intent == null) {
            return null;
        }
        Service service = startService(intent);
        idle();
        return service;
    }

    public static Service startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the next activity the app started, as Android would; null when there is none. */
    public static Activity openNextActivity() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return open(intent);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (screensOf != app()) {
                // a new test: forget the last one's screens
                screensOf = app();
                controllers.clear();
                beneath.clear();
            }
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the visible view that shows the given text: its link if the text is one, else the clickable view or list row holding it. */
    public static void tap(Activity activity, int textId) {
        View view = find(activity.getWindow().getDecorView(), activity.getString(textId));
        if (view == null) {
            throw new AssertionError("no view shows " + activity.getString(textId));
        }
        CharSequence text = ((TextView) view).getText();
        ClickableSpan[] links = text instanceof Spanned
                ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
        if (links.length > 0) {
            links[0].onClick(view);
        } else {
            while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        }
        idle();
    }

    /**
     * Accepts the licence as a user does: the accessory host opens its configure screen, the app routes to the
     * first-run Welcome screen, and the user taps Accept. Returns the screen that follows (Introduction).
     */
    public static Activity acceptEula() {
        return acceptEula(null);
    }

    /** As {@link #acceptEula()}, choosing the language (a value of R.array.languageValues) on Welcome first. */
    public static Activity acceptEula(String language) {
        Activity welcome = openSetup();
        if (!(welcome instanceof SAgentClientOobeWelcomeActivity)) {
            throw new AssertionError("no Welcome screen but " + welcome);
        }
        if (language != null) {
            ((Spinner) welcome.findViewById(R.id.lang_spinner)).setSelection(
                    Arrays.asList(welcome.getResources().getStringArray(R.array.languageValues)).indexOf(language));
        }
        tap(welcome, R.string.main_oobe_eula_agree);
        ttsEngineAnswers();
        return openNextActivity();
    }

    /**
     * Accepts the licence and walks the first-run screens to the end: Next on Introduction and alarm settings,
     * Skip on the last one; the earlier screens then come back to the front and close, as on a phone.
     */
    public static void completeSetup() {
        completeSetup(null);
    }

    /** As {@link #completeSetup()}, choosing the language on Welcome first. */
    public static void completeSetup(String language) {
        Activity done = next(next(acceptEula(language), R.string.oobe_next), R.string.oobe_next);
        tap(done, R.string.main_setting_skip_try_to_use);
        back(back(done));
    }

    /**
     * The accessory host opens its configure screen (as its "settings" button does); returns the screen the app
     * then shows: the settings, or a first-run screen while setup is not complete.
     */
    public static Activity openSetup() {
        idle();
        open(Bsp60ConfigureActivity.class);
        while (runNextService() != null) {
            // each service start the app asked for runs, as Android would run it
        }
        Activity setting = openNextActivity();
        Activity next = openNextActivity();
        return next != null ? next : setting;
    }

    private static Application screensOf;

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private static final Map<Activity, Activity> beneath = new HashMap<>();

    /** Taps the text; the screen this opens comes to the front (returned) and the tapped one goes to the background. */
    public static Activity next(Activity screen, int textId) {
        tap(screen, textId);
        controllers.get(screen).pause();
        Activity next = openNextActivity();
        beneath.put(next, screen);
        controllers.get(screen).stop();
        idle();
        return next;
    }

    /** The front screen, opened by {@link #next}, has finished: it closes and the screen below comes back (returned). */
    public static Activity back(Activity top) {
        Activity below = beneath.get(top);
        controllers.get(top).pause();
        controllers.get(below).restart().resume();
        controllers.get(top).stop().destroy();
        idle();
        return below;
    }

    private static TextToSpeech answeredTts;

    /** The phone's text-to-speech engine (not there under Robolectric) answers the last engine start, as it would. */
    public static void ttsEngineAnswers() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && tts != answeredTts) {
            answeredTts = tts;
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            idle();
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Activity open(Class<? extends Activity> type) {
        return open(new Intent(app(), type));
    }
}
