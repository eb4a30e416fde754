/*
 * Checks the country, locale and app identity helpers under a French-Canadian device
 * configuration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.milliam.utils.PreferenceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rCA")
public class DeviceAndAppInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countryComesFromTheLocaleThenFromWhatIsSaved() {
        assertEquals("CA", CountryManager.getCountry());
        // Before init, setting a country does not change the one read from the locale.
        CountryManager.setCountry("DE");
        assertEquals("CA", CountryManager.getCountry());

        PreferenceProvider.get(context).putString("", "BE");
        // After init, the saved country wins over the locale.
        CountryManager.init(context);
        assertEquals("BE", CountryManager.getCountry());
        // The padded value is trimmed and the empty one is ignored, and the result is saved as
        // well.
        CountryManager.setCountry(" DE ");
        CountryManager.setCountry("");
        assertEquals("DE", CountryManager.getCountry());
        assertEquals("DE", PreferenceProvider.get(context).getString("", ""));
    }

    @Test
    public void localeStringIsTheDeviceLanguageAndCountry() {
        assertEquals("fr_CA", DeviceInfo.getLocaleString());
    }

    @Test
    public void contextInfoIsTheAppIdentity() {
        // The identity of the Robolectric test app, as JSON.
        assertEquals("{\"package\":\"com.pangu.android\",\"version\":\"1.0\"}", ContextInfoUtil.getContextInfo(context));
    }

    @Test
    public void safeStringIsWhatTheSourceGivesForItsKey() {
        assertEquals("", SafeStringFetcher.getSafeString());
    }
}
