/*
 * Uses Robolectric to check that the generated resource constants resolve back to their own names
 * and that the game's layouts inflate with the views they declare. The first test walks every
 * nested class of R by reflection. The second inflates every layout, requires each id to be found
 * in at least one of them, then checks the input and label views of the login and register
 * screens. assertLabel is the helper that compares a view's text with a string resource.
 */
package com.raldador.peas.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void everyConstantNamesItsOwnResource() throws Exception {
		Resources res = context.getResources();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				// The fields are static, so getInt(null) reads them without an instance.
				int id = field.getInt(null);
				String what = type.getSimpleName() + "." + field.getName();
				assertEquals(what, "com.raldador.peas.egame", res.getResourcePackageName(id));
				// For example, R.layout.glib_sns_login must report type "layout" and entry
				// "glib_sns_login".
				assertEquals(what, type.getSimpleName(), res.getResourceTypeName(id));
				assertEquals(what, field.getName(), res.getResourceEntryName(id));
			}
		}
	}

	@Test
	public void layoutsInflateWithTheirViews() throws Exception {
		List<View> roots = new ArrayList<>();
		for (Field field : R.layout.class.getFields()) {
			// Inflating with no parent gives each layout its own detached root, which is enough
			// for id lookups.
			roots.add(LayoutInflater.from(context).inflate(field.getInt(null), null));
		}
		for (Field field : R.id.class.getFields()) {
			boolean found = false;
			for (View root : roots) {
				// The OR-assignment keeps found true once any root contains the id, so an id only
				// needs to exist somewhere.
				found |= root.findViewById(field.getInt(null)) != null;
			}
			assertTrue("R.id." + field.getName(), found);
		}

		View login = LayoutInflater.from(context).inflate(R.layout.glib_sns_login, null);
		assertTrue(login.findViewById(R.id.glib_sns_login_input_name) instanceof EditText);
		assertTrue(login.findViewById(R.id.glib_sns_login_input_password) instanceof EditText);
		assertLabel(login, R.id.glib_sns_login_btn_sure, R.string.glib_sns_login_lb_sure);
		assertLabel(login, R.id.glib_sns_login_btn_register, R.string.glib_sns_login_lb_register);
		assertLabel(login, R.id.glib_sns_login_btn_cancle, R.string.glib_sns_login_lb_cancle);

		View register = LayoutInflater.from(context).inflate(R.layout.glib_sns_register, null);
		for (int input : new int[] {R.id.glib_sns_reg_input_name, R.id.glib_sns_reg_input_nick,
				R.id.glib_sns_reg_input_pwd, R.id.glib_sns_reg_input_confirmpwd}) {
			assertTrue(register.findViewById(input) instanceof EditText);
		}
		assertLabel(register, R.id.glib_sns_reg_opt_sex_male, R.string.glib_sns_register_lb_male);
		assertLabel(register, R.id.glib_sns_reg_opt_sex_female, R.string.glib_sns_register_lb_female);
		assertLabel(register, R.id.glib_sns_reg_opt_sex_unknow, R.string.glib_sns_register_lb_unknow);
	}

	private void assertLabel(View root, int view, int label) {
		// The generic findViewById casts to TextView, so a view of another type fails with
		// ClassCastException rather than the null check.
		TextView text = root.findViewById(view);
		assertNotNull(text);
		assertEquals(context.getString(label), text.getText().toString());
	}
}
