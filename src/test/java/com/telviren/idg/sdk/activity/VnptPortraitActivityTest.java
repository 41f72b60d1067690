package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EKycTokenModel;

import app.face.camera.ConfirmPresenter;
import app.face.camera.PortraitOvalFragment;
import app.service.FaceApi;
import app.ui.ScreenSize;
import app.ui.SdkConfig;
import app.viewmodel.EKycViewModel;
import com.telviren.idg.sdk.utils.SDKEnum;
import ekyc.identity.face.sdk.scan.FaceCameraFragment;
import ekyc.ui.PortraitFragment;
import stub.ekyc.EkycServer;

/** Face check (2D): the host gives the hash of the ID photo read before; the portrait taken goes to the server for
 * liveness and comparison with that photo, a matching face is registered, and the results come back to the host. */
@RunWith(RobolectricTestRunner.class)
public class VnptPortraitActivityTest {
    static final String QR = "001090012345|123456789|Trần Thị Bình|01021990|Nữ|Hà Nội|15082021";
    private final Map<Field, Object> saved = new HashMap<>();
    private EkycServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        for (Class<?> c : new Class<?>[]{SdkConfig.class, FaceApi.class, ScreenSize.class, Face3DWrapper.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    saved.put(f, f.get(null));
                }
            }
        }
        app = AppHarness.start();
        android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2c3d4e5f6");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        server = new EkycServer(Uri.parse(app.getString(R.string.ekyc_server_url)).getPort()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FrontCamera.scene = null;
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    private Intent extras(Class<?> screen) {
        EKycTokenModel token = new EKycTokenModel();
        token.accessToken = "Bearer host-token";
        token.tokenId = "tid";
        token.tokenKey = "tkey";
        Intent intent = new Intent(app, screen);
        new EKycViewModel(app).putSdkExtras(intent, SDKEnum.TypeIdCardEnum.CCCD, token);
        return intent;
    }

    private static void await(Activity a) throws InterruptedException {
        for (int i = 0; i < 200 && !a.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Reads the card (passport: front only) as the host does first and gives its photo's hash. */
    private String idPhoto() throws Exception {
        Intent card = extras(VnptIdentityActivity.class).putExtra("DOCUMENT_TYPE", SDKEnum.DocumentTypeEnum.PASSPORT.getValue());
        VnptIdentityActivity ocr = Robolectric.buildActivity(VnptIdentityActivity.class, card).setup().get();
        Bitmap front = VnptIdentityActivityTest.card(QR);
        ocr.onCaptured2(front, front.copy(Bitmap.Config.ARGB_8888, false));
        await(ocr);
        String idPhoto = shadowOf(ocr).getResultIntent().getStringExtra("HASH_FRONT");
        assertNotNull(server.file(idPhoto));
        return idPhoto;
    }

    /** The face check's extras (2D or 3D) as the host gives them. */
    private Intent portraitExtras(SDKEnum.VersionSDKEnum version, String idPhoto) {
        return extras(VnptPortraitActivity.class)
                .putExtra("VERSION_SDK", version.getValue())
                .putExtra("SHOW_DIALOG_SUPPORT", false)
                .putExtra("LIVENESS_STANDARD", true)
                .putExtra("COMPARE_FLOW", true)
                .putExtra("HASH_IMAGE_COMPARE", idPhoto)
                .putExtra("CALL_ADD_FACE", true)
                .putExtra("UNIT_ADD_FACE", "tnvn")
                .putExtra("CUSTOMER_INFO", "{\"card_id\":\"001090012345\",\"fullname\":\"Trần Thị Bình\"}");
    }

    /** Takes the ID photo's hash, then runs the 2D face check. */
    private Intent faceCheck(Bitmap face) throws Exception {
        return faceCheck(face, portraitExtras(SDKEnum.VersionSDKEnum.STANDARD, idPhoto()));
    }

    private Intent faceCheck(Bitmap face, Intent intent) throws Exception {
        VnptPortraitActivity activity = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup().get();
        PortraitFragment ui = (PortraitFragment) activity.getSupportFragmentManager().findFragmentByTag("UIFragment");
        ui.onBitmapCaptured(face); // what the camera hands over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ui.nextButton.performClick();
        await(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private static JsonObject object(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("object");
    }

    private List<String> paths() {
        List<String> p = new ArrayList<>();
        for (JsonObject c : server.calls()) p.add(c.get("path").getAsString());
        return p;
    }

    @Test
    public void livePortraitMatchingIdPhotoIsRegistered() throws Exception {
        Intent result = faceCheck(VnptIdentityActivityTest.card(QR));
        String portrait = result.getStringExtra("HASH_PORTRAIT");
        assertNotNull(server.file(portrait));
        assertEquals("success", object(result.getStringExtra("LIVENESS_RESULT")).get("liveness").getAsString());
        assertEquals("MATCH", object(result.getStringExtra("COMPARE_RESULT")).get("msg").getAsString());
        List<String> p = paths();
        assertEquals(Arrays.asList("file-service/v1/addFile", "ai/v1/face/liveness", "ai/v1/face/compare", "face-service/face/add"),
                p.subList(p.lastIndexOf("file-service/v1/addFile"), p.size()));
        assertEquals(1, server.faces().size());
        JsonObject registered = server.faces().get(0);
        assertEquals("tnvn", registered.get("unit").getAsString());
        assertEquals("001090012345", registered.getAsJsonObject("customer_information").get("card_id").getAsString());
        assertEquals(portrait, registered.getAsJsonObject("customer_information").get("ipfs").getAsString());
        assertNotNull(result.getStringExtra("PORTRAIT_IMAGE"));
        assertEquals(SDKEnum.LastStepEnum.Done.getValue(), result.getStringExtra("LAST_STEP"));
    }

    /** Another face than the ID photo: compare says NOMATCH and nothing is registered. */
    @Test
    public void otherFaceIsNotRegistered() throws Exception {
        Intent result = faceCheck(VnptIdentityActivityTest.card("someone-else-entirely-0123456789"));
        assertEquals("NOMATCH", object(result.getStringExtra("COMPARE_RESULT")).get("msg").getAsString());
        assertFalse(paths().contains("face-service/face/add"));
        assertTrue(server.faces().isEmpty());
        assertEquals("", result.getStringExtra("REGISTER_RESULT"));
    }

    /** A registered customer comes back: the new portrait is checked for a mask and verified against the face
     * registered under the card's id; nothing new is registered. */
    @Test
    public void unmaskedPortraitIsVerifiedAgainstRegisteredFace() throws Exception {
        faceCheck(VnptIdentityActivityTest.card(QR));
        Intent result = faceCheck(VnptIdentityActivityTest.card(QR), portraitExtras(SDKEnum.VersionSDKEnum.STANDARD, idPhoto()).putExtra("CALL_ADD_FACE", false)
                .putExtra("CHECK_MASKED_FACE", true).putExtra("VERIFY_FACE_FLOW", true).putExtra("VERIFY_ID", "001090012345"));
        assertEquals("no", object(result.getStringExtra("MASKED_FACE_RESULT")).get("masked").getAsString());
        assertEquals("MATCH", object(result.getStringExtra("ENCODE_RESULT")).get("msg").getAsString());
        List<String> p = paths();
        assertEquals(Arrays.asList("file-service/v1/addFile", "ai/v1/face/mask", "ai/v1/face/liveness", "ai/v1/face/compare",
                "face-service/face/verify"), p.subList(p.lastIndexOf("file-service/v1/addFile"), p.size()));
        JsonObject verify = server.calls().get(p.size() - 1).getAsJsonObject("body");
        assertEquals(result.getStringExtra("HASH_PORTRAIT"), verify.get("img").getAsString());
        assertEquals("001090012345", verify.get("id_card").getAsString());
        assertEquals(1, server.faces().size());
    }

    /** Face check (3D): far and near shots in the oval, each taken after four fitting preview frames, the near one
     * with the 3D scan; all three go to the server for the 3D liveness check, the far shot is compared with the ID
     * photo and registered, and the results come back to the host. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {FrontCamera.class, Nv21Image.class})
    public void farNearAnd3dScanAreCheckedAndRegistered() throws Exception {
        VnptPortraitActivity activity = advanced(idPhoto(), VnptIdentityActivityTest.card(QR));
        capture(startCapture(activity), activity.portraitOvalFragment);
        await(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();

        String far = result.getStringExtra("HASH_FAR_PORTRAIT"), near = result.getStringExtra("HASH_NEAR_PORTRAIT");
        String scan = result.getStringExtra("HASH_SCAN3D_PORTRAIT");
        assertNotNull(server.file(far));
        assertNotNull(server.file(near));
        assertEquals(2, JsonParser.parseString(new String(server.file(scan), "UTF-8")).getAsJsonObject().get("captures").getAsInt());
        assertTrue(new java.io.File(result.getStringExtra("PORTRAIT_FAR_IMAGE")).isFile());
        assertTrue(new java.io.File(result.getStringExtra("PORTRAIT__SCAN3D")).isFile());
        assertEquals("success", object(result.getStringExtra("LIVENESS_RESULT")).get("liveness").getAsString());
        assertEquals("MATCH", object(result.getStringExtra("COMPARE_RESULT")).get("msg").getAsString());
        List<String> p = paths();
        assertEquals(Arrays.asList("file-service/v1/addFile", "file-service/v1/addFile", "file-service/v1/addFile",
                "ai/v1/face/liveness-3d", "ai/v1/face/compare", "face-service/face/add"), p.subList(p.size() - 6, p.size()));
        JsonObject live = server.calls().get(p.size() - 3).getAsJsonObject("body");
        assertEquals(Arrays.asList(far, near, scan), Arrays.asList(live.get("far_img").getAsString(),
                live.get("near_img").getAsString(), live.get("scan3d").getAsString()));
        assertEquals(1, server.faces().size());
        assertEquals(far, server.faces().get(0).getAsJsonObject("customer_information").get("ipfs").getAsString());
        assertEquals(SDKEnum.LastStepEnum.Done.getValue(), result.getStringExtra("LAST_STEP"));
    }

    /** The 3D face check with the front camera filming the scene; the guide comes first. */
    private VnptPortraitActivity advanced(String idPhoto, Bitmap scene) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        FrontCamera.scene = scene;
        return Robolectric.buildActivity(VnptPortraitActivity.class,
                portraitExtras(SDKEnum.VersionSDKEnum.ADVANCED, idPhoto).putExtra("SHOW_DIALOG_SUPPORT", true)).setup().get();
    }

    /** Taps the guide's button (a tap in the first second counts as a double tap) and opens the camera it shows. */
    private static FaceCameraFragment startCapture(VnptPortraitActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getSupportFragmentManager().findFragmentByTag("UIFragment").getView().findViewById(R.id.btnUnderstand).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FaceCameraFragment camera = (FaceCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        // what the OS does once the preview surface is ready
        camera.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(camera.camera);
        return camera;
    }

    /** Far and near shots, each after four fitting preview frames of the scene. */
    private static void capture(FaceCameraFragment camera, PortraitOvalFragment oval) throws InterruptedException {
        byte[] frame = FrontCamera.preview();
        for (int mode = 1; mode <= 2; mode++) {
            for (int i = 0; i < 4; i++) shadowOf(camera.camera).invokePreviewCallback(frame);
            for (int i = 0; i < 200 && camera.captureMode < mode; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(mode, camera.captureMode);
            assertEquals(mode, oval.currentMode);
        }
    }

    private static String feedback(PortraitOvalFragment oval) {
        return ((TextView) oval.getView().findViewById(R.id.txtFeedback)).getText().toString();
    }

    /** The face never fits the oval (too dark) until the 3D capture times out: the guide comes back, its button
     * starts a fresh camera and oval (the old oval gone, the new one giving feedback), and the second capture is
     * checked and registered. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {FrontCamera.class, Nv21Image.class})
    public void timedOut3dCaptureIsRetriedFromGuide() throws Exception {
        Bitmap dark = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        dark.eraseColor(Color.BLACK);
        VnptPortraitActivity activity = advanced(idPhoto(), dark);
        FaceCameraFragment first = startCapture(activity);
        PortraitOvalFragment firstOval = activity.portraitOvalFragment;
        String closer = app.getString(R.string.ekyc_feedback_move_phone_closer);
        shadowOf(first.camera).invokePreviewCallback(FrontCamera.preview());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(closer, feedback(firstOval));
        // two minutes pass (the stand-in engine reads the wall clock, which Robolectric does not move)
        Field started = Face3DWrapper.class.getDeclaredField("startedAt");
        started.setAccessible(true);
        started.set(null, (long) started.get(null) - 121_000);
        shadowOf(first.camera).invokePreviewCallback(FrontCamera.preview());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("UIFragment") instanceof ConfirmPresenter);
        assertFalse(first.isAdded());

        FaceCameraFragment second = startCapture(activity);
        PortraitOvalFragment oval = activity.portraitOvalFragment;
        assertTrue(second != first && oval != firstOval && oval.isAdded());
        assertFalse(firstOval.isAdded());
        shadowOf(second.camera).invokePreviewCallback(FrontCamera.preview());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(closer, feedback(oval));
        FrontCamera.scene = VnptIdentityActivityTest.card(QR);
        capture(second, oval);
        await(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("success", object(result.getStringExtra("LIVENESS_RESULT")).get("liveness").getAsString());
        assertEquals(1, java.util.Collections.frequency(paths(), "ai/v1/face/liveness-3d"));
        assertEquals(1, server.faces().size());
    }

    /** Stand-in of the phone's front camera: its sensor is turned by 270 degrees, so both its preview frames (NV21)
     * and its pictures (JPEG) show the scene turned back by 90 degrees. */
    @Implements(Camera.class)
    public static class FrontCamera extends ShadowCamera {
        static Bitmap scene;
        @RealObject
        Camera real;

        static Bitmap sensor() {
            Matrix m = new Matrix();
            m.postRotate(270);
            return Bitmap.createBitmap(scene, 0, 0, scene.getWidth(), scene.getHeight(), m, true);
        }

        /** A 320x240 preview frame: grey levels of the scene, neutral colour. */
        static byte[] preview() {
            Bitmap b = Bitmap.createScaledBitmap(sensor(), 320, 240, true);
            byte[] nv21 = new byte[320 * 240 * 3 / 2];
            Arrays.fill(nv21, 320 * 240, nv21.length, (byte) 128);
            for (int i = 0; i < 320 * 240; i++) {
                int c = b.getPixel(i % 320, i / 320);
                nv21[i] = (byte) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
            }
            return nv21;
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            sensor().compress(Bitmap.CompressFormat.JPEG, 95, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    /** YuvImage's JPEG encoding (native, absent in Robolectric) for NV21 frames. */
    @Implements(YuvImage.class)
    public static class Nv21Image {
        @RealObject
        YuvImage real;

        @Implementation
        protected boolean compressToJpeg(Rect r, int quality, OutputStream stream) {
            byte[] d = real.getYuvData();
            int w = real.getWidth(), h = real.getHeight();
            int[] argb = new int[r.width() * r.height()];
            for (int y = r.top; y < r.bottom; y++) {
                for (int x = r.left; x < r.right; x++) {
                    int l = d[y * w + x] & 0xff, uv = w * h + (y / 2) * w + (x & ~1);
                    int v = (d[uv] & 0xff) - 128, u = (d[uv + 1] & 0xff) - 128;
                    argb[(y - r.top) * r.width() + x - r.left] = Color.rgb(clamp(l + 1.402 * v), clamp(l - 0.344 * u - 0.714 * v), clamp(l + 1.772 * u));
                }
            }
            return Bitmap.createBitmap(argb, r.width(), r.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        private static int clamp(double c) {
            return (int) Math.max(0, Math.min(255, c));
        }
    }
}
