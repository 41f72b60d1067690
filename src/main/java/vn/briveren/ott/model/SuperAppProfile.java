/*
 * Plain holder of profile attributes, all kept as strings in public fields with a no-argument
 * constructor, so each value starts null until assigned.
 */
package vn.briveren.ott.model;

public class SuperAppProfile
{
    public String sub;
    public String add;
    public String userType;
    
    public String name;
    public String groups;
    public String tax;
    public String email;
    public String sic;
    
    public String techID;
    public String partport;
    public String identity;
    
    public String gender;
    public String loAs;
    public String birthdate;
    public String mobile;
    
    public SuperAppProfile()
    {
    }
}
