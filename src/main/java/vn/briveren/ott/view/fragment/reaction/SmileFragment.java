/*
 * Shows the members who reacted with one particular emoji: onCreateView only inflates the layout,
 * and onViewCreated filters the "listreact" argument by the "id" argument and binds the matches to
 * a vertical RecyclerView through MemberReactionAdapter.
 */
package vn.briveren.ott.view.fragment.reaction;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.briveren.ott.R;
import vn.briveren.ott.model.message.ReactionMember;
import vn.briveren.ott.view.adapter.MemberReactionAdapter;

public class SmileFragment extends Fragment {
    public final String TAG = SmileFragment.class.getName();
    public MemberReactionAdapter adapter;
    public RecyclerView rcvReaction;
    /**
     * Holds the filtered members; the field outlives the view, so it is refilled each time the
     * view is created.
     */
    public List<ReactionMember> membersReaction = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_all_reaction, container, false);
        rcvReaction = view.findViewById(R.id.rv_reaction);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<ReactionMember> list = (ArrayList<ReactionMember>)getArguments().getSerializable("listreact");
        String id = getArguments().getString("id");
        // Cleared first because the fragment instance can have its view created again, and without
        // this the matches would be appended a second time.
        membersReaction.clear();
        // Keeps only entries whose emoji id equals the requested id; for example, emoji ids a, b,
        // a with id a keep two members.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIconEmojiId().equals(id)) {
                membersReaction.add(list.get(i));
            }
        }
        Log.e(TAG, "onCreateView:  membersReaction " + membersReaction.size());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvReaction.setLayoutManager(layoutManager);
        if(membersReaction !=null && membersReaction.size() > 0){
            adapter = new MemberReactionAdapter(membersReaction,true);
            rcvReaction.setAdapter(adapter);
        }
    }
}
