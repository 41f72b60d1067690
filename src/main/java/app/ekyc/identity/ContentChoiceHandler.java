package app.ekyc.identity;

import app.identification.guide.ContentChoiceCallback;

/** The id type sheet's answer: the choice listeners read the form through group.fragment. */
public class ContentChoiceHandler implements ContentChoiceCallback {
    public final IdentificationFragment2.IdTypeClickListener group;

    public ContentChoiceHandler(IdentificationFragment2.IdTypeClickListener group) {
        this.group = group;
    }
}
