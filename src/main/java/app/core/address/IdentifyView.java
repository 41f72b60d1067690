package app.core.address;

import java.util.List;

/**
 * Screen contract for identify. The attribute consumer calls showAttributes, the result consumer
 * calls showResult, and the presenter's error handlers call showError. The identity and person
 * methods each take four separate strings.
 */
public interface IdentifyView {
    void showAttribute(IdAttributes attribute);
    void showAttributes(List<IdAttributes> attributes);
    void showError(String error);
    void showIdentification(String idCard, String idType, String idCode, String idDate);
    void showPersonInfo(String name, String birthday, String address, String gender);
    void showRegistration(String idCard, String idType, String idCode, String idDate);
    void showResult(IdentifyResult result);
    void showVerification(String name, String birthday, String address, String gender);
}
