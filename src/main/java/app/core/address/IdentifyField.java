/*
 * Gson-mapped pair of id and name. toString yields only the name, or "null" when name is unset.
 */
package app.core.address;


import com.google.gson.annotations.SerializedName;

public class IdentifyField {

    @SerializedName("id")
    public int identifier;

    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        return new StringBuilder().append(this.name).append("").toString();
    }
}
