/*
 * Person record plus a relation code: the review step labels 1 as a spouse and any other value as
 * a child.
 */
package app.hospital.insurance.form;

import app.personinfo.pvi.PersonInfo;

public class HospitalMemberInfo extends PersonInfo {
    public int relationType = 2;
}
