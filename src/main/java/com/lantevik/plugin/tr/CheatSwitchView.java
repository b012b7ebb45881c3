package com.lantevik.plugin.tr;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.lantevik.plugin.nativeutils.FileUtils;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.trbox.R;

/**
 * A submenu with one switch, labelled with the menu's name, that turns its "unlimited" cheat on or
 * off in the game. Each submenu has its own cheat type.
 */
public class CheatSwitchView extends BaseView implements CompoundButton.OnCheckedChangeListener {
	private final int type;

	public CheatSwitchView(Context context, int nameId, int type) {
		super(context);
		this.type = type;
		inflate(getContext(), R.layout.submenu, this);
		Switch cheatSwitch = (Switch) findViewById(R.id.submenu_switch);
		cheatSwitch.setText(nameId);
		cheatSwitch.setOnCheckedChangeListener(this);
	}

	/** True when the switch may not reach the game. */
	protected boolean isBlocked() {
		return false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isBlocked()) {
			return;
		}
		// As in NPCView, a result of 0 picks string bdu and any other value picks bdv.
		int i = NativeUtils.nativeDoRoleCheat(type, isChecked ? 1 : 0, 1);
		Toast.makeText(getContext(), FileUtils.getString(i == 0 ? R.string.bdu : R.string.bdv), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void closeFunction() {
	}
}
