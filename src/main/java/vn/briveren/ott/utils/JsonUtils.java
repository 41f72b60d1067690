/*
 * Fills plain objects from org.json data by reflection: it creates an instance of the given class
 * with its no-argument constructor and, for each public method named set plus at least one more
 * character, derives a key by dropping set and lowercasing the next letter. When the JSON has that
 * key, the setter is called with the raw JSON value and, if that call fails, once more with the
 * value as a string; if both fail the property is left untouched. parser does this for one object
 * and parserArrayList for each element of an array.
 */
package vn.briveren.ott.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class JsonUtils
{
    public static final <T> T parser(Class<?> clazz, JSONObject dataInput)
    {
        T objectOutput = null;
        try
        {
            // Needs a public no-argument constructor; if creation throws, the error is printed and
            // the method returns null.
            objectOutput = (T)clazz.newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (objectOutput != null && dataInput != null)
        {
            Class<?> implClass = objectOutput.getClass();
            // getMethods includes inherited public methods, and each overload of a setter name is
            // tried, so more than one may be called for the same key.
            for (Method method : implClass.getMethods())
            {
                String attrName = method.getName();
                // Key derivation example: setUserName gives userName and setURL gives uRL; a
                // method named just set fails the length check and is skipped.
                if (attrName.startsWith("set")
                    && attrName.length() > 3)
                {
                    attrName = attrName.substring(3);
                    attrName = String.valueOf(attrName.charAt(0)).toLowerCase(Locale.US) + attrName.substring(1);
                    if (dataInput.has(attrName))
                    {
                        try
                        {
                            // The raw value works when its runtime type fits the parameter, such
                            // as an Integer for setAge(int) through unboxing; for setAge(String)
                            // with value 5 this throws and the fallback passes "5".
                            method.invoke(objectOutput, dataInput.get(attrName));
                        }
                        catch (Exception e1)
                        {
                            try
                            {
                                method.invoke(objectOutput, dataInput.get(attrName).toString());
                            }
                            catch (Exception e2)
                            {
                            }
                        }
                    }
                }
            }
            return objectOutput;
        }
        // Reached when the class could not be instantiated or dataInput is null.
        return null;
    }

    public static final <T> ArrayList<T> parserArrayList(Class<?> clazz, JSONArray arrInput)
    {
        ArrayList<T> listOutput = new ArrayList<T>();
        T objectOutput = null;
        JSONObject dataInput;
        // arrInput is read directly, so it must not be null.
        int count = arrInput.length();
        for (int index = 0; index < count; index++)
        {
            // optJSONObject gives null for elements that are not objects; those, like failed
            // instantiations, are skipped, so the result can be shorter than the array.
            dataInput = arrInput.optJSONObject(index);
            objectOutput = null;
            try
            {
                objectOutput = (T)clazz.newInstance();
            }
            catch (Exception e)
            {
            }
            if (objectOutput != null && dataInput != null)
            {
                Class<?> implClass = objectOutput.getClass();
                for (Method method : implClass.getMethods())
                {
                    String attrName = method.getName();
                    if (attrName.startsWith("set")
                        && attrName.length() > 3)
                    {
                        attrName = attrName.substring(3);
                        attrName = String.valueOf(attrName.charAt(0)).toLowerCase(Locale.US) + attrName.substring(1);
                        if (dataInput.has(attrName))
                        {
                            try
                            {
                                method.invoke(objectOutput, dataInput.get(attrName));
                            }
                            catch (Exception e1)
                            {
                                try
                                {
                                    // This is the second attempt after the raw value fails, using
                                    // getString for the same key. If both fail, the field is left at its
                                    // default.
                                    method.invoke(objectOutput, dataInput.getString(attrName));
                                }
                                catch (Exception e2)
                                {
                                }
                            }
                        }
                    }
                }
                listOutput.add(objectOutput);
            }
        }
        return listOutput;
    }
}
