package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Messages
{
    public static Locale locale;
    private static ResourceBundle bundle;
    public static boolean useDefault;
    /** Breaks a label or mark text into lines. */
    public static String LINE_SEPARATOR = "\n";
    /** Parts the columns of a legend item's text. */
    public static String columnSeparator = "\t";
    /** Stands between the parts (label, value, percent) of one mark's text. */
    public static final String SEPARATOR = " ";

    public static String getString(String key)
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
                // No bundle for any locale: keys stand for their texts
                useDefault = true;
            }
        }

        if (!useDefault)
        {
            LINE_SEPARATOR = getString("LineSeparator");
            columnSeparator = getString("ColumnSeparator");
        }
        else
        {
            LINE_SEPARATOR = "\n";
            columnSeparator = "\t";
        }
    }
}
