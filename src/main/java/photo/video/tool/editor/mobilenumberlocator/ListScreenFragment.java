/*
 * onCreateView reads the button id, builds the matching controller, and fills it before the list
 * is shown. It returns a plain ListView that uses the controller both as adapter and as click
 * listener.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * A list screen of MainActivity: call logs, contacts or ISD codes, after the button id in its
 * arguments. Its controller fills the list and takes the item clicks.
 */
public class ListScreenFragment extends Fragment {

    /**
     * Argument key for the id of the button that opened the screen. MainActivity puts it and
     * onCreateView reads it.
     */
    static final String BUTTON = "button";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        BaseAdapter controller;
        // Arguments must be set, as MainActivity does. Any id other than the two list buttons,
        // including btnIsdCodes or a missing key read as 0, falls to the ISD list.
        switch (getArguments().getInt(BUTTON)) {
            case R.id.btnCallLogs:
                ShowCallLogsController callLogs = new ShowCallLogsController(this);
                callLogs.populateList();
                controller = callLogs;
                break;
            case R.id.btnContacts:
                ShowContactController contacts = new ShowContactController(this);
                contacts.populateList();
                controller = contacts;
                break;
            default:
                ShowISDCodeController isdCodes = new ShowISDCodeController(this);
                isdCodes.populateList();
                controller = isdCodes;
        }
        // The view is built in code, so it is recreated with a fresh controller whenever the
        // fragment's view is.
        ListView list = new ListView(getActivity());
        list.setAdapter(controller);
        // The cast requires every controller to implement AdapterView.OnItemClickListener as well
        // as extend BaseAdapter. One that does not fails here with ClassCastException.
        list.setOnItemClickListener((AdapterView.OnItemClickListener) controller);
        return list;
    }
}
