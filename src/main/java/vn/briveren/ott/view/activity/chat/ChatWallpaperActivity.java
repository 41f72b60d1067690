/*
 * Lets the user choose a chat background from a grid of eight bundled asset images and apply it to
 * the open chat and, optionally, to every stored chat. onCreate wires the grid to
 * WallpaperAdapter, whose getView delegates to bindingView. The current pick lives in the
 * adapter's selected field, which tap, long press and the Done button all share. A long press also
 * previews the full image in a frame that mHidePreview fades out after 2.5 seconds. Done persists
 * the choice through OttRepository and posts EventBus events so that chat views redraw.
 */
package vn.briveren.ott.view.activity.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.core.service.EventService;
import app.list.FilterableItemAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import vn.briveren.ott.R;
import vn.briveren.ott.component.AppResManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.others.Wallpaper;
import vn.briveren.ott.model.others.WallpaperList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateWallpaperEvent;
import vn.briveren.ott.utils.ChatUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseActivity;

public class ChatWallpaperActivity extends BaseActivity {

  /**
   * Backs the grid: loadWallpaper fills it with the bundled asset wallpapers, and the click
   * handlers index into it by grid position.
   */
  public WallpaperList wallpaperList = new WallpaperList();
  /**
   * Holds the wallpaper files found in the wallpaper directory; loadWallpaper rebuilds it, while
   * the grid adapter is built on wallpaperList.
   */
  public WallpaperList sdcardWallpaperList = new WallpaperList();
  public WallpaperAdapter mAdapter;
  public GridView mGrid;
  public CheckBox mApplyAll;
  public TextView mDone;
  
  public WalaImageView mPreviewBG;
  public LinearLayout mPreviewFrame;
  
  /**
   * Created in onCreate on the UI thread, so runnables posted to it run on that thread.
   */
  public Handler mHandler;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.wallpager_chat_select);
    setContentView(R.layout.chat_wallpaper);
    
    mHandler = new Handler();
    
    mGrid = (GridView) findViewById(R.id.chat_wallpaper_grid);
    mApplyAll = (CheckBox) findViewById(R.id.chat_wallpaper_apply_all);
    mDone = (TextView) findViewById(R.id.chat_wallpaper_done);
    
    mPreviewFrame = (LinearLayout) findViewById(R.id.chat_wallpaper_preview);
    mPreviewBG = (WalaImageView) findViewById(R.id.chat_wallpaper_bg_preview);
        
    // Sizes the preview to the chat background's aspect ratio at a width of 200 dp. For example,
    // with density 2 and a 720 by 1280 background, 200 × 2 × 1280 / 720 gives a height of 711
    // pixels.
    mPreviewBG.getLayoutParams().height = (int)(200 * AppResManager.getInstance().getMetrics().density * AppResManager.getInstance().getChatBGHeight() / AppResManager.getInstance().getChatBGWidth());
    
    mApplyAll.setChecked(false);
    mAdapter = new WallpaperAdapter(this.getApplicationContext(), wallpaperList);
    mGrid.setAdapter(mAdapter);
    // Must follow setAdapter, because loadWallpaper ends with mAdapter.notifyDataSetChanged.
    loadWallpaper();
    
    // Preselects the open chat's current wallpaper so that its cell shows as checked; with no
    // active chat or no wallpaper, nothing is selected.
    if (ChatManager.getInstance().active()) {
      if (ChatManager.getInstance().getChat().getWallpaper() != null) {
        mAdapter.selected = ChatManager.getInstance().getChat().getWallpaper();
      }
    }
    
    mDone.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        
        // With Apply all checked, the selected wallpaper is written to every chat in the
        // repository and each chat is persisted, and then a single list event is posted; an empty
        // map posts nothing.
        if (mApplyAll.isChecked()) {
          
          Map<String,Chat> chatList = OttRepository.getInstance().getChatDataSource().getChatList();
          if (chatList.size() > 0) {
            for (Chat chat : chatList.values()) {
              chat.setWallpaper(mAdapter.selected);
              OttRepository.getInstance().getChatDataSource().insert(chat);
            }
            UpdateChatListViewEvent listEvent = new UpdateChatListViewEvent(chatList);
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
              bus.post(listEvent);
            }
          }
        }
        
        // The open chat gets the wallpaper and is persisted whether or not Apply all was checked.
        // The wallpaper event is posted sticky, so a subscriber that registers later still
        // receives the latest one. With no active chat, a system error snackbar is shown instead.
        if (ChatManager.getInstance().active()) {
          
          Chat chat = ChatManager.getInstance().getChat();
          chat.setWallpaper(mAdapter.selected);

          UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
          EventBus bus = EventService.getInstance().eventBus;
          if (bus != null) {
            bus.post(chatEvent);
          }
          UpdateWallpaperEvent wallpaperEvent = new UpdateWallpaperEvent();
          EventBus stickyBus = EventService.getInstance().eventBus;
          if (stickyBus != null) {
            stickyBus.postSticky(wallpaperEvent);
          }
          OttRepository.getInstance().getChatDataSource().insert(chat);
          finish();
        } else {
          showSnackBar(R.string.system_error);
        }
        
        finish();
      }
    });
    
    mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions at or beyond the list's size are ignored, so a tap cannot select past the end
        // of the data.
        if (position < wallpaperList.mapSize()) {
          mAdapter.selected = wallpaperList.get(position);
          mAdapter.notifyDataSetChanged();
        }
      }
    });
    
    mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        
        // A long press selects the item like a tap but does not refresh the grid. It then loads
        // the full-size image from assets into the preview frame, fading the frame in only if it
        // is not already visible.
        if (position < wallpaperList.mapSize()) {
          
          Wallpaper item = wallpaperList.get(position);
          mAdapter.selected = item;
          
          if (mPreviewFrame.getVisibility() != View.VISIBLE) {
            Utils.fadeAnimation(mPreviewFrame, true);
          }
          
          // If the asset cannot be opened, the exception is printed and the preview keeps its
          // previous image.
          InputStream is = null;
          try {
            is = getApplicationContext().getAssets().open(item.getImage());
          } catch (IOException e) {
            e.printStackTrace();
          }
          
          if (is != null) {
            Drawable d = Drawable.createFromStream(is, null);
            mPreviewBG.setImageDrawable(d);
            try {
              is.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }

          // Hide the preview again after a short delay
          mHandler.removeCallbacks(mHidePreview);
          mHandler.postDelayed(mHidePreview, 2500);
        }
        return true;
      }
    });
  }
  
  /**
   * Fades the preview frame out on the UI thread. The long-press handler removes any pending copy
   * before posting it again, so each long press restarts the 2500 ms countdown rather than queuing
   * several hides.
   */
  public Runnable mHidePreview = new Runnable() {
    public void run() {
      runOnUiThread(new Runnable() {
        
        @Override
        public void run() {
          Utils.fadeAnimation(mPreviewFrame, false);
        }
      });
    }
  };
  
  /**
   * Binds one grid cell, reusing the WallpaperViewHolder stored in the view's tag so that
   * findViewById runs only on the first bind of a recycled view. Asset items decode their
   * thumbnail from the app's assets, while web and SD-card items pass the thumb string to
   * WalaImageView.setImageURI.
   */
  public void bindingView(Context context, View convertView, final Wallpaper item, Boolean checked) {

    WallpaperViewHolder holder = (WallpaperViewHolder) convertView.getTag();
    if (holder == null) {
      holder = new WallpaperViewHolder();
      convertView.setTag(holder);
      
      holder.image = (WalaImageView) convertView.findViewById(R.id.chat_wallpaper_item_image);
      holder.delete = (WalaImageView) convertView.findViewById(R.id.chat_wallpaper_item_delete);
      holder.check = (ToggleButton) convertView.findViewById(R.id.chat_wallpaper_item_choose);
    }
    holder.check.setChecked(checked);
    switch (item.getType()) {
      case ASSET: {
        InputStream is = null;
        try {
          is = context.getAssets().open(item.getThumb());
        } catch (IOException e) {
          e.printStackTrace();
        }
        
        if (is != null) {
          Drawable d = Drawable.createFromStream(is, null);
          holder.image.setImageDrawable(d);
          try {
            is.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        break;
      }
      case WEB: {
        holder.image.setImageURI(item.getThumb());
        break;
      }
      // Only SD-card items keep the delete button, hence the early return. Confirming the dialog
      // removes the file at the item's image path if it still exists.
      case SDCARD: {
        holder.image.setImageURI(item.getThumb());
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            AskConfirmDialog.init(getString(R.string.confirm_delete_wallpaper), new OnConfirmDialogAction() {
              
              @Override
              public void onCancel() {}
              
              @Override
              public void onAccept() {
                File f = new File(item.getImage());
                if (f.exists()) {
                  f.delete();
                }
              }
            }).show(getSupportFragmentManager(), "delete-wallpaper");
          }
        });
        return;
      }
    }
    // Every other type falls through to here, which hides the delete button and drops its
    // listener, so a recycled view previously bound to an SD-card item shows no stale button.
    holder.delete.setVisibility(View.GONE);
    holder.delete.setOnClickListener(null);
  }
  
  public void loadWallpaper() {
      
    // Both lists are rebuilt from scratch, so calling this again does not duplicate entries.
    wallpaperList.clearData();
    sdcardWallpaperList.clearData();
    
    String dir = ChatUtils.getChatUtils(this).getWallpaperDir() + File.separator;
    File root = new File(dir);
    // Every plain file in the wallpaper directory except the .nomedia marker becomes an SD-card
    // wallpaper whose image and thumbnail are both its absolute path; subdirectories are skipped.
    if (root.isDirectory()) {
      File[] fl = root.listFiles();
      for (File file : fl) {
        if (file.isFile()) {
          if (!file.getName().equalsIgnoreCase(".nomedia")) {
            sdcardWallpaperList.add(new Wallpaper(Wallpaper.Type.SDCARD, file.getAbsolutePath(), file.getAbsolutePath()));
          }
        }
      }
    }
    
    // Adds eight bundled wallpapers numbered 0 to 7, each with a full image and a thumbnail, for
    // example wallpaper/3.png and wallpaper/thumb/3.png.
    for (int i = 0; i < 8; i++) {
      Wallpaper item = new Wallpaper();
      item.setType(Wallpaper.Type.ASSET);
      item.setImage("wallpaper/" + i + ".png");
      item.setThumb("wallpaper/thumb/" + i + ".png");
      wallpaperList.add(item);
    }

    mAdapter.notifyDataSetChanged();
  }
  
  /**
   * Grid adapter over wallpaperList that tracks the chosen wallpaper in selected and gives every
   * cell the same fixed-height layout params.
   */
  public class WallpaperAdapter extends FilterableItemAdapter<WallpaperList> {

    public AbsListView.LayoutParams layoutParams;
    
    public Context context = null;
    
    public Wallpaper selected = null;
    
    /**
     * Computes the cell size once: the screen width minus 12 dp is cut to an int and divided by
     * three. For example, a 1080 px screen at density 3 gives (1080 − 36) / 3 = 348 px as each
     * cell's height.
     */
    public WallpaperAdapter(Context context,WallpaperList items) {
      super(context, items);
      this.context = context;
      // Three square-ish cells per row
      int width = (int) (AppResManager.getInstance().getScreenWidth() - 12 * AppResManager.getInstance().getMetrics().density) / 3;
      layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width);
    }

    @Override
    public <H extends FilterableItemAdapter<WallpaperList>.ItemFilter> H getBaseFilter() {
      return null;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      
      // The item layout is inflated only when there is no view to recycle; the view is then bound
      // and the shared layout params are reapplied.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.chat_wallpaper_item, parent, false);
      }
      
      Wallpaper item = (Wallpaper) getItem(position);
      boolean checked = Wallpaper.check(item, selected);
      
      bindingView(context, convertView, item, checked);
      convertView.setLayoutParams(layoutParams);
      
      return convertView;
    }
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater();
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    
    final int itemId = item.getItemId();
    // The toolbar home button closes the activity; every other item goes to the base class.
    switch (itemId) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
  
  /**
   * Caches the three child views of a grid cell; bindingView stores it in the cell's tag.
   */
  public static class WallpaperViewHolder {
    public WalaImageView image;
    public WalaImageView delete;
    public ToggleButton check;
  }
}
