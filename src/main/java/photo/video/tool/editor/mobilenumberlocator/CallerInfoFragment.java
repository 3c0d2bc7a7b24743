/*
 * Shows three controls for the caller-info feature and keeps each in step with a boolean in
 * SharedPreferencesUtil: incoming calls under "incomingcall", outgoing calls under "outgoingcall",
 * and an on/off toggle under "enable". onCreateView inflates the layout, wires the listeners in
 * initialized, then sets each control from its stored value. onResume repeats that read so values
 * changed elsewhere show again. Each user change writes straight back to the same key.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

public class CallerInfoFragment extends Fragment {
	private ToggleButton onoffSwitch;
	private CheckBox incomingcall, outgoingcall;
	private View rootView;

	private void initialized() {
		// Called first so SharedPreferencesUtil has the activity before the listeners and the
		// getters in onCreateView and onResume use it.
		SharedPreferencesUtil.init(getActivity());
		incomingcall = (CheckBox) rootView.findViewById(R.id.incomingcall);
		incomingcall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					SharedPreferencesUtil.setIncoming("incomingcall", true);

					Log.d("incoming", " true");

				} else {
					SharedPreferencesUtil.setIncoming("incomingcall", false);

					Log.d("incoming", " false");
				}
			}
		});
		outgoingcall = (CheckBox) rootView.findViewById(R.id.outgoingcall);
		outgoingcall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					SharedPreferencesUtil.setOutgoing("outgoingcall", true);

					Log.d("outgoing", " true");

				} else {
					SharedPreferencesUtil.setOutgoing("outgoingcall", false);

					Log.d("outgoing", " false");
				}
			}
		});
		onoffSwitch = (ToggleButton) rootView.findViewById(R.id.onoffswitch);
		// Unlike the checkboxes' click listeners, this change listener also fires when setChecked
		// changes the state in onCreateView or onResume, and so writes the value it was just given
		// back under "enable".
		onoffSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							SharedPreferencesUtil.setOnOff("enable", true);

							Log.d("enablelock", " true");
						} else {
							SharedPreferencesUtil.setOnOff("enable", false);

							Log.d("enablelock", " false");
						}
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_callerinfo, container,
				false);
		initialized();
		onoffSwitch.setChecked(SharedPreferencesUtil.getOnOff("enable"));
		incomingcall.setChecked(SharedPreferencesUtil.getIncoming("incomingcall"));
		outgoingcall.setChecked(SharedPreferencesUtil.getOutgoing("outgoingcall"));
	
		
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		onoffSwitch.setChecked(SharedPreferencesUtil.getOnOff("enable"));
		incomingcall.setChecked(SharedPreferencesUtil.getIncoming("incomingcall"));
		outgoingcall.setChecked(SharedPreferencesUtil.getOutgoing("outgoingcall"));
	}

}
