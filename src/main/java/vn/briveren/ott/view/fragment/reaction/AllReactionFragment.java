/*
 * Shows the full list of members who reacted, passed in the fragment arguments under "listall", in
 * a vertical RecyclerView backed by MemberReactionAdapter.
 */
package vn.briveren.ott.view.fragment.reaction;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.model.message.ReactionMember;
import vn.briveren.ott.view.adapter.MemberReactionAdapter;

public class AllReactionFragment extends Fragment {

    public Message message = null;
    public MemberReactionAdapter adapter;
    public RecyclerView rcvReaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_reaction, container, false);
        rcvReaction = view.findViewById(R.id.rv_reaction);
        // The list arrives as a Serializable ArrayList of ReactionMember; the unchecked cast
        // relies on the caller having stored exactly that type under this key.
        ArrayList<ReactionMember> list = (ArrayList<ReactionMember>)getArguments().getSerializable("listall");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvReaction.setLayoutManager(layoutManager);
        // With an empty list no adapter is attached, so the RecyclerView stays blank.
        if(list.size() > 0){
            adapter = new MemberReactionAdapter(list,false);
            rcvReaction.setAdapter(adapter);
        }

        return view;
    }

    /**
     * Only calls the superclass; all setup for this fragment happens in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
