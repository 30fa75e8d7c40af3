package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Messages
{
    public static Locale locale;
    private static ResourceBundle bundle;
    public static boolean useDefault;
    public static String lineSeparator;
    public static String columnSeparator;

    public static String get(String key)
    {
        if (bundle == null)
        {
           initDefaultLocale();
        }

        if (bundle != null)
        {
            try
            {
                key = (String) bundle.getObject(key);
            }
            catch (MissingResourceException e)
            {
                try
                {
                    key = (String) bundle.getObject(key.toUpperCase());
                }
                catch (MissingResourceException e1)
                {
                }
            }
        }

        return key;
    }

    public static void initDefaultLocale()
    {
        setLocale(Locale.getDefault());
    }

    public static void setLocale(Locale l)
    {
        locale = l;

        if (!useDefault)
        {
            try
            {
                bundle = ResourceBundle.getBundle("com.talverex.teechart.languages.languages", locale);
            }
            catch (MissingResourceException e1)
            {
                // Bundle not found for the locale: use the base bundle
                bundle = ResourceBundle.getBundle("com.talverex.teechart.languages.languages");
            }

            lineSeparator = get("LineSeparator");
            columnSeparator = get("ColumnSeparator");
        }
        else
        {
            lineSeparator = "\n";
            columnSeparator = "\t";
        }
    }
}
