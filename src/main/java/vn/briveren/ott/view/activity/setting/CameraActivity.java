/*
 * Hosts a camera fragment that shows a live preview, lets the user switch between two cameras and
 * takes a still photo. It writes the photo's bytes to a new file in the chat photo directory and
 * returns that file's path as the activity result. CameraActivity only places CameraFragment in
 * the content view and passes on its Intent extras. The fragment binds its views in onCreateView
 * and configures the camera and listeners in onActivityCreated. It starts and stops the camera
 * from onResume and onPause on one shared single-thread executor, while the picture write runs on
 * a separate thread pool and finishes the activity from onPostExecute.
 */
package vn.briveren.ott.view.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.cameraview.CameraView;

import app.core.task.TaskRunner;

import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.download.ContextHolder;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.utils.ChatUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.BaseFragment;

public class CameraActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.camera);
        Fragment fragment = new CameraFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replacing android.R.id.content puts the fragment in the root content area, so the
        // activity needs no layout of its own.
        fragmentTransaction.replace(android.R.id.content, fragment, null);
        fragmentTransaction.commit();
    }

    public static class CameraFragment extends BaseFragment {
        // 0 is the back camera, 1 the front camera
        public int facingCamera = 0;
        public ImageView mCaptureImage;
        public ImageView mRecordVideo;
        public ImageView mFacingCamera;
        public FrameLayout mCameraFrame;
        public CameraView mCameraView;
        /**
         * This executor is static and single-threaded, so camera start and stop jobs from every
         * fragment instance run one at a time in queue order. A stop queued in onPause therefore
         * cannot run ahead of an earlier start queued in onResume.
         */
        private static final Executor CAMERA_EXECUTOR = Executors.newSingleThreadExecutor();

        /**
         * Returns a fragment with no arguments; CameraActivity builds its fragment directly
         * instead.
         */
        public static CameraFragment newInstance() {
            return new CameraFragment();
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.more_feature_camera, container, false);

            mCameraFrame = (FrameLayout) view.findViewById(R.id.camera_frame);
            mCameraView = (CameraView) view.findViewById(R.id.camera);
            mRecordVideo = (ImageView) view.findViewById(R.id.record_video);
            mCaptureImage = (ImageView) view.findViewById(R.id.capture_image);
            mFacingCamera = (ImageView) view.findViewById(R.id.facing_camera);

            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            mCameraView.setAutoFocus(true);
            // Uses the field's initial value 0, so the camera opens on the back camera.
            mCameraView.setFacing(facingCamera);
            mCameraView.setFlash(3);
            mCameraView.setAspectRatio(com.google.android.cameraview.AspectRatio.of(4, 3));
            // Height is width times 4/3, matching the 4:3 aspect ratio set above; a 1080-pixel
            // screen width gives 1080 * 4 / 3 = 1440. The integer multiply runs first, so only the
            // final remainder is dropped.
            mCameraView.getLayoutParams().height = AppResManager.getInstance().getScreenWidth() * 4 / 3;
            mCameraView.requestLayout();



            mCaptureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCameraView.takePicture();
                }
            });

            // The switch button is shown only when the view reports more than one camera.
            mFacingCamera.setVisibility(mCameraView.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
            mFacingCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips 0 to 1 and 1 to 0, then applies the new facing to the view.
                    facingCamera = facingCamera == 0 ? 1 : 0;
                    mCameraView.setFacing(facingCamera);
                }
            });

            mCameraView.addCallback(new CameraView.Callback() {
                @Override
                public void onCameraOpened(CameraView cameraView) {
                }

                @Override
                public void onCameraClosed(CameraView cameraView) {
                }

                @Override
                public void onPictureTaken(CameraView cameraView, byte[] data) {
                    // The toast is shown before the write starts, so it appears even when writing
                    // later fails.
                    ContextHolder.showToast(getContext(), getString(R.string.camera_take_picture));
                    new TaskRunner() {
                        @Override
                        public Object doInBackground(Object[] params) {
                            // The file name comes from ChatUtils.createPhotoNameCapture and the
                            // file sits in the chat photo directory. An existing file with that
                            // name is opened and overwritten.
                            String photoDirectory = ChatUtils.getChatUtils(getContext()).getPhotoDir();
                            String photoName = ChatUtils.createPhotoNameCapture();
                            File photoFile = new File(photoDirectory, photoName);
                            FileOutputStream os = null;
                            // An IOException here is logged and null is returned, so no path is
                            // passed on for a file that is empty or was never created.
                            try {
                                if(!photoFile.exists()){
                                    photoFile.createNewFile();
                                }
                                os = new FileOutputStream(photoFile);
                                os.write(data);
                                // The stream is closed here and again in the finally block;
                                // closing a FileOutputStream that is already closed has no effect.
                                os.close();
                            } catch (IOException e) {
                                AppLog.tagApp().detailError("Cannot write to " + photoFile,
                                        e.toString());
                                return null;
                            } finally {
                                if (os != null) {
                                    try {
                                        os.close();
                                    } catch (IOException e) {
                                        AppLog.tagApp().detailError(e.toString());
                                    }
                                }
                            }
                            // Autofocus is turned off only after a successful write, and the call
                            // is made from this background thread.
                            mCameraView.setAutoFocus(false);
                            return photoFile.getAbsolutePath();
                        }

                        @Override
                        public void onPostExecute(Object o) {
                            // A non-null value from the override above is a file path, so the
                            // String cast holds.
                            if (o == null) {
                                // A failed write ends the screen with RESULT_CANCELED and no data.
                                getActivity().setResult(Activity.RESULT_CANCELED);
                                getActivity().finish();
                                return;
                            }
                            done((String)o);
                        }
                    }.executeOnExecutor(TaskRunner.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            });

            // Setting a listener, even an empty one, makes the frame clickable, so taps on it are
            // consumed there.
            mCameraFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            // The camera is started only when Utils.checkCameraHardware reports hardware. A
            // failure in start is logged, and the preview stays off.
            if(Utils.checkCameraHardware(getActivity())) {
                new TaskRunner() {
                    @Override
                    public Object doInBackground(Object[] params) {
                        try {
                            mCameraView.start();
                        } catch (Exception e) {
                            AppLog.tagApp().detailError("Error Camera: " + e.getMessage());
                        }
                        return null;
                    }
                }.executeOnExecutor(CAMERA_EXECUTOR, new Void[0]);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            // This runs at once on the calling thread, before the stop is queued on
            // CAMERA_EXECUTOR, so the view's picture flag changes before the camera actually
            // stops.
            mCameraView.setAcceptPictures(false);
            new TaskRunner() {
                @Override
                public Object doInBackground(Object[] params) {
                    mCameraView.stop();
                    return null;
                }
            }.executeOnExecutor(CAMERA_EXECUTOR, new Void[0]);
        }

        /**
         * Finishes the host activity, returning the written file's path to the caller.
         */
        private void done(String mImagePath) {
            // The path goes under the extra key result, together with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("result", mImagePath);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

}
