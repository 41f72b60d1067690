/*
 * Hosts the create-call screen: on creation it puts a new CreateCallFragment in place of the
 * window's content view, and that fragment does all of the screen's work.
 */
package vn.briveren.ott.newcomponent.presenter.createcall;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import vn.briveren.ott.view.BaseActivity;

public class CreateCallActivityNew  extends BaseActivity {

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
         transaction.replace(android.R.id.content, new CreateCallFragment(), null);
         transaction.commit();
     }
}
