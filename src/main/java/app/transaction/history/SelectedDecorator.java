package app.transaction.history;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashSet;

import app.res2.AppResources;
import p.z.a.b;
import p.z.a.j_2;
import p.z.a.k_2;

public class SelectedDecorator extends j_2 {
  public final Drawable highlightDrawable;
  public final HashSet<b> selected;

  public SelectedDecorator(Context context) {
    this.selected = new HashSet<>();
    highlightDrawable = context.getResources().getDrawable(AppResources.DrawableResources.my_selector);
  }

  @Override
  public boolean a(b day) {
    // Matching relies on b's equals and hashCode; the set starts empty, so no day matches until
    // entries are added.
    return selected.contains(day);
  }

  @Override
  public void a(k_2 view) {
    view.b(highlightDrawable);
  }
}
