package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView12;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the contest entry form (post_edit): the fields PostEditBindingImpl finds, in its order.
 */
public abstract class PostEditBinding extends ViewDataBinding {
    public final EditText edHoVaTen;
    public final EditText edNoiDungBaiThi;
    public final EditText edTinhThanhPho;
    public final RoundRectCornerImageView12 imgAvartar;
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerImages;
    public final RelativeLayout rltBack;
    public final RelativeLayout rltRegister;
    public final RelativeLayout rltSelectHoSo;
    public final RelativeLayout rltSelectImage;
    public final RelativeLayout rltSelectVideo;
    public final LinearLayout scroll;
    public final RelativeLayout toolbarFrame;
    public final TextView tvHeader;
    public final TextView tvResultAttach;
    public final TextView txtAlertContent;
    public final TextView txtCountWord;
    public final TextView txtEdit;
    public final TextView txtFileName;
    public final TextView txtSelectAvatar;

    public PostEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edHoVaTen,
            EditText edNoiDungBaiThi,
            EditText edTinhThanhPho,
            RoundRectCornerImageView12 imgAvartar,
            RelativeLayout rootLayout,
            RecyclerView recyclerImages,
            RelativeLayout rltBack,
            RelativeLayout rltRegister,
            RelativeLayout rltSelectHoSo,
            RelativeLayout rltSelectImage,
            RelativeLayout rltSelectVideo,
            LinearLayout scroll,
            RelativeLayout toolbarFrame,
            TextView tvHeader,
            TextView tvResultAttach,
            TextView txtAlertContent,
            TextView txtCountWord,
            TextView txtEdit,
            TextView txtFileName,
            TextView txtSelectAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edHoVaTen = edHoVaTen;
        this.edNoiDungBaiThi = edNoiDungBaiThi;
        this.edTinhThanhPho = edTinhThanhPho;
        this.imgAvartar = imgAvartar;
        this.rootLayout = rootLayout;
        this.recyclerImages = recyclerImages;
        this.rltBack = rltBack;
        this.rltRegister = rltRegister;
        this.rltSelectHoSo = rltSelectHoSo;
        this.rltSelectImage = rltSelectImage;
        this.rltSelectVideo = rltSelectVideo;
        this.scroll = scroll;
        this.toolbarFrame = toolbarFrame;
        this.tvHeader = tvHeader;
        this.tvResultAttach = tvResultAttach;
        this.txtAlertContent = txtAlertContent;
        this.txtCountWord = txtCountWord;
        this.txtEdit = txtEdit;
        this.txtFileName = txtFileName;
        this.txtSelectAvatar = txtSelectAvatar;
    }
}
