/*
 * Shows a bottom sheet that lists trains in a RecyclerView, where tapping a row toggles that
 * train's chosen flag. onCreateView inflates the layout, routes the accept and close buttons to
 * onClick, and hands the trains list to a TrainSheetAdapter with this sheet as its selection
 * callback. The adapter then reports taps to onSheetSelected by row position. After each toggle,
 * onSheetSelected makes accept clickable with the active background only while some train is
 * chosen. onCreateDialog makes the sheet open fully expanded through ChoseTrainShowListener.
 */
package app.daterange.picker;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoChoseTrainBottomSheet;

import java.util.ArrayList;

public class ChoseTrainBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, TrainSheetAdapter.OnSheetSelectListener {
   public Button acceptButton;
   public ImageView closeImage;
   public Context context;
   public RecyclerView recyclerView;
   public TrainSheetAdapter trainSheetAdapter;
   public ArrayList<VimoChoseTrainBottomSheet> trains;

   /**
    * Fragments need a no-argument constructor to be recreated by the framework; this one starts
    * with an empty list and no context, and onAttach supplies the context.
    */
   public ChoseTrainBottomSheet() {
      this.trains = new ArrayList<VimoChoseTrainBottomSheet>();
   }

   /**
    * Keeps the caller's list itself, not a copy, so chosen flags set later are seen by the caller
    * through the same item objects.
    */
   public ChoseTrainBottomSheet(Context context, ArrayList<VimoChoseTrainBottomSheet> trains) {
      this.context = context;
      this.trains = trains;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // A context passed to the constructor is kept; the attached one is used only when none was
      // given, so onCreateView always has a context for the adapter and layout manager.
      if (this.context == null) {
         this.context = context;
      }
   }

   /**
    * Returns true at the first item whose isChose() is true; an empty list gives false, and a null
    * list throws.
    */
   public boolean hasChosenItem(ArrayList<VimoChoseTrainBottomSheet> items) {
      for(int index = 0; index < items.size(); ++index) {
         if (items.get(index).isChose()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void onClick(View view) {
      // The close icon dismisses the sheet. Accept stays without action: no member applies the
      // chosen trains to the train list.
      if (view.getId() == AppResources.ViewIds.image_chose_train_bottom_sheet_close) {
         dismiss();
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle bundle) {
      BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(bundle);
      dialog.setOnShowListener(new ChoseTrainShowListener());
      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      View view = inflater.inflate(AppResources.LayoutRes.layout_chose_train_bottom_sheet_fragment, container, false);
      this.acceptButton = (Button)view.findViewById(AppResources.ViewIds.button_chose_train_bottom_sheet_accept);
      this.closeImage = (ImageView)view.findViewById(AppResources.ViewIds.image_chose_train_bottom_sheet_close);
      this.acceptButton.setOnClickListener(this);
      this.closeImage.setOnClickListener(this);
      this.recyclerView = (RecyclerView)view.findViewById(AppResources.ViewIds.recycle_chose_train_bottom_sheet);
      // Passing this as the listener is how row taps reach onSheetSelected.
      this.trainSheetAdapter = new TrainSheetAdapter(this.context, this.trains, this);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
      this.recyclerView.setAdapter(this.trainSheetAdapter);
      return view;
   }

   @Override
   public void onSheetSelected(int position) {
      boolean hasChosen;
      int background;
      // Position must be a valid index into trains, or get throws; this method also needs
      // onCreateView to have run, since it uses acceptButton and trainSheetAdapter.
      if (this.trains.get(position).isChose()) {
         this.trains.get(position).setChose(false);
      } else {
         this.trains.get(position).setChose(true);
      }

      // Rescans the whole list instead of keeping a count. Example: A is chosen and B is not;
      // tapping A leaves nothing chosen, so the button becomes unclickable with the disabled
      // background.
      if (this.hasChosenItem(this.trains)) {
         hasChosen = true;
      } else {
         hasChosen = false;
      }

      this.acceptButton.setClickable(hasChosen);
      Button button = this.acceptButton;
      if (hasChosen) {
         background = AppResources.DrawableResources.ripple_effect_button_share;
      } else {
         background = AppResources.DrawableResources.ripple_effect_button_disable;
      }

      button.setBackgroundResource(background);
      TrainSheetAdapter adapter = this.trainSheetAdapter;
      // Gives the adapter the list again and redraws every row, so the toggled flag shows at once.
      adapter.sheets = this.trains;
      adapter.notifyDataSetChanged();
   }
}
