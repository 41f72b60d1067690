package app.face.camera;

/** Type of BaseEkycActivity.sessionState; nothing in the tree uses it further. */
public class ScanPresenter {
}
