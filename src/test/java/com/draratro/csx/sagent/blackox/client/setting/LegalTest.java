/*
 * Robolectric test of the About screen. It checks the version summary, then opens the EULA,
 * privacy policy and licence screens and compares their text with the packaged assets. The default
 * locale is global JVM state; the test sets it to pick the EULA variant and restores US before the
 * licence.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import jp.co.draratro.agent.voicecontrol2.R;
import jp.co.draratro.agent.voicecontrol2.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegalTest {
    @Before
    public void reset() {
        SAgentClientOobeTryActivity.setExitReason(OobeDestination.NONE);
    }

    /** About shows the version and opens the locale's EULA (its link opens the mapped URL; English for other languages), privacy policy and licence. */
    @Test
    public void aboutOpensTheLegalTexts() throws Exception {
        User.completeSetup();
        Activity hub = User.openSetup();
        // Menu item 0 of the hub opens the About screen.
        assertTrue(shadowOf(hub).clickMenuItem(0));
        Activity about = User.openNextActivity();
        assertTrue(about instanceof SAgentClientAboutInfoActivity);
        PreferenceFragment entries = (PreferenceFragment) about.getFragmentManager().findFragmentById(R.id.container);
        assertEquals("1.0.0", entries.findPreference("prefkey_about_version").getSummary());

        User.tap(about, R.string.about_eula);
        Activity eula = User.openNextActivity();
        TextView eulaText = eula.findViewById(R.id.EULA_text);
        // Under the US default locale the EULA screen shows the asset with the full en_US suffix.
        assertEquals(asset("eula_en_US.txt"), eulaText.getText().toString());
        Spanned spanned = (Spanned) eulaText.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The first clickable span covers exactly the bare web address in the text.
        assertEquals("www.adr.org", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(eulaText);
        // Clicking the span starts an activity whose data is that address with its scheme added.
        assertEquals("http://www.adr.org", shadowOf(User.app()).getNextStartedActivity().getDataString());

        // a phone language with no EULA of its own gets the English one
        Locale.setDefault(new Locale("pt", "BR"));
        User.tap(about, R.string.about_eula);
        // Brazilian Portuguese has no EULA asset of its own, so the language-only English file is
        // expected.
        assertEquals(asset("eula_en.txt"), ((TextView) User.openNextActivity().findViewById(R.id.EULA_text)).getText().toString());

        User.tap(about, R.string.about_pp);
        TextView policy = User.openNextActivity().findViewById(R.id.PP_text);
        // Still under the Brazilian locale, the privacy policy comes from the English asset.
        assertEquals(asset("privacy_policy_en.txt"), policy.getText().toString());
        // Restored here so later screens and tests run under US again.
        Locale.setDefault(Locale.US);
        User.tap(about, R.string.about_license);
        TextView licence = User.openNextActivity().findViewById(R.id.license_info_text);
        assertEquals(asset("license.txt"), licence.getText().toString());
    }

    private static String asset(String name) throws Exception {
        // Reads the whole asset as UTF-8 and closes the stream on return or failure.
        try (InputStream in = User.app().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
