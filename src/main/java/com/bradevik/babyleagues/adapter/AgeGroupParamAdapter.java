/*
 * Lists age groups with their match parameters and lets the user set, edit or delete them. getView
 * shows each group's player count, birth-date cut-off and match duration, switches between a
 * with-parameters and a without-parameters layout, and wires the row's buttons. Set and edit open
 * the same form dialog in setParams, while delete is handed to the owning AgeGroupFragment. The
 * dialog validates its fields in a fixed order and, only when every check passes, hands the parsed
 * values to fragment.updateGroup and closes. Saving and deleting happen through the fragment's
 * methods.
 */
package com.bradevik.babyleagues.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.fragments.AgeGroupFragment;
import com.bradevik.babyleagues.models.AgeGroup;
import com.bradevik.babyleagues.utils.CommonUtils;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//populating listview of age groups with their parameters
public class AgeGroupParamAdapter extends BaseAdapter{

    private Activity activity;
    private LayoutInflater inflater;
    private List<AgeGroup> ageGroups;
    private AgeGroupFragment fragment;
    private Context mContext;
    private Realm realm;
    /**
     * Holds the form dialog most recently opened by setParams; the save handler dismisses it
     * through this field.
     */
    private Dialog dialog;

    /**
     * One pattern serves both the list display and the edit form, which splits its output on the
     * dashes into day, month and year.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    @BindView(R.id.age_group_name)
    TextView groupName;

    @BindView(R.id.age_group_params_btn)
    Button setParamsBtn;

    LinearLayout noData;
    @BindView(R.id.layout_without_params)
    RelativeLayout layoutWithOut;

    @BindView(R.id.layout_with_params)
    RelativeLayout layoutWith;

    @BindView(R.id.age_group_no_players)
    TextView noPlayersText;

    @BindView(R.id.dob_cut_off)
    TextView dobCutOff;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.edit_btn)
    Button editBtn;

    @BindView(R.id.delete_btn)
    Button deleteBtn;

    public AgeGroupParamAdapter(Activity activity, List<AgeGroup> ageGroups, AgeGroupFragment fragment) {
        this.activity = activity;
        this.ageGroups = ageGroups;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return ageGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return ageGroups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
            // The inflater is fetched on the first row and reused after that.
            if(inflater == null) {
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.list_age_group_params, null);
            }
            // Repoints all bound fields at this row before any are written. The listeners below
            // capture the final ageGroup, not these fields.
            ButterKnife.bind(this, convertView);
            final AgeGroup ageGroup = ageGroups.get(i);

            groupName.setText(ageGroup.getGroupName());

            noPlayersText.setText(ageGroup.getNoPlayers().toString());
            // A null cut-off leaves the text as it is.
            if (ageGroup.getDobCutOff() != null) {
                dobCutOff.setText(dateFormat.format(ageGroup.getDobCutOff()));
            }

            // Shown as half, break, half, so a 20-minute half with a 5-minute break reads 20+5+20.
            duration.setText(ageGroup.getDurationHalf() + "+"+ ageGroup.getDurationBreak()+ "+"+ ageGroup.getDurationHalf());

            // Exactly one of the two layouts is visible, chosen by hasParams.
            if (ageGroup.hasParams()){
                layoutWithOut.setVisibility(View.GONE);
                layoutWith.setVisibility(View.VISIBLE);
            }
            else {
                layoutWith.setVisibility(View.GONE);
                layoutWithOut.setVisibility(View.VISIBLE);
            }
            setParamsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 opens an empty form; type 2, from the edit button, pre-fills it from
                    // the group.
                    setParams(ageGroup, 1);
                }
            });

            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setParams(ageGroup, 2);
                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion is left entirely to the fragment.
                    fragment.deleteGroup(ageGroup);
                }


            });
            return convertView;

    }

       /**
        * Builds and shows the parameter form for one group. The type argument only controls
        * pre-filling, and both types share the same validation and save path.
        */
       public void setParams(final AgeGroup ageGroup, Integer type){
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.age_group_params_form);
           // Copies the dialog window's attributes so that only the width changes when they are
           // applied after show.
           WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
           lp.copyFrom(dialog.getWindow().getAttributes());
           lp.width= WindowManager.LayoutParams.MATCH_PARENT;

           TextView setParams =(TextView) dialog.findViewById(R.id.paramsText);
        setParams.setText("Set Parameters - "+ageGroup.getGroupName());
        final EditText no_players = (EditText) dialog.findViewById(R.id.no_of_players);
        final EditText dob_cut_dd = (EditText) dialog.findViewById(R.id.dob_cut_dd);
        final EditText dob_cut_mm = (EditText) dialog.findViewById(R.id.dob_cut_mm);
        final EditText dob_cut_yy = (EditText) dialog.findViewById(R.id.dob_cut_yy);

        final EditText duration_half = (EditText) dialog.findViewById(R.id.duration_first_half);
        final EditText duration_break= (EditText) dialog.findViewById(R.id.duration_break);
        final EditText duration_second_half= (EditText) dialog.findViewById(R.id.duration_second_half);

        final Button btn = (Button)dialog.findViewById(R.id.save_btn);
        // Typing the second digit of the day moves focus to the month field, and the month watcher
        // below moves it on to the year, so a date can be typed straight through.
        dob_cut_dd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length()==2) {
                    dob_cut_mm.requestFocus();
                }
            }
        });
        dob_cut_mm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length()==2) {
                    dob_cut_yy.requestFocus();
                }
            }
        });
        // In the same way, a two-digit first-half duration moves focus to the break field.
        duration_half.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length()==2) {
                    duration_break.requestFocus();
                }
            }
        });

        // Numeric keyboards and length filters keep entries short: two digits for players, day,
        // month and durations, and four for the year. The second-half field gets neither because
        // it is disabled below.
        no_players.setInputType(InputType.TYPE_CLASS_NUMBER);
        dob_cut_dd.setInputType(InputType.TYPE_CLASS_NUMBER);
        dob_cut_mm.setInputType(InputType.TYPE_CLASS_NUMBER);
        dob_cut_yy.setInputType(InputType.TYPE_CLASS_NUMBER);
        duration_half.setInputType(InputType.TYPE_CLASS_NUMBER);
        duration_break.setInputType(InputType.TYPE_CLASS_NUMBER);

        InputFilter[] filterArray0 = new InputFilter[1];
        filterArray0[0] = new InputFilter.LengthFilter(2);
        no_players.setFilters(filterArray0);

        InputFilter[] filterArray1 = new InputFilter[1];
        filterArray1[0] = new InputFilter.LengthFilter(2);
        dob_cut_dd.setFilters(filterArray1);

        InputFilter[] filterArray2 = new InputFilter[1];
        filterArray2[0] = new InputFilter.LengthFilter(2);
        dob_cut_mm.setFilters(filterArray2);

        InputFilter[] filterArray3 = new InputFilter[1];
        filterArray3[0] = new InputFilter.LengthFilter(4);
        dob_cut_yy.setFilters(filterArray3);

        InputFilter[] filterArray4 = new InputFilter[1];
        filterArray4[0] = new InputFilter.LengthFilter(2);
        duration_half.setFilters(filterArray4);

        InputFilter[] filterArray5 = new InputFilter[1];
       filterArray5[0] = new InputFilter.LengthFilter(2);
        duration_break.setFilters(filterArray5);

        // second half always mirrors the first half
        duration_second_half.setEnabled(false);
        // Copies the first-half text on every change, in onTextChanged, so the disabled field
        // follows edits as they are typed. This is a second watcher on the same field, alongside
        // the focus one.
        duration_half.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                duration_second_half.setText(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Edit mode fills the form from the stored group. These setText calls fire the watchers
        // above, so two-digit values can move focus, and the first-half value is also copied into
        // the second half.
        if (type == 2){
            no_players.setText(ageGroup.getNoPlayers().toString());
            if (ageGroup.getDobCutOff() != null) {
                // Formatting with the shared pattern and splitting on dashes gives two-digit day
                // and month strings and a four-digit year, which fit the field limits.
                String[] dobs = dateFormat.format(ageGroup.getDobCutOff()).split("-");
                dob_cut_dd.setText(dobs[0]);
                dob_cut_mm.setText(dobs[1]);
                dob_cut_yy.setText(dobs[2]);
            }
            if (ageGroup.getDurationBreak() != null) {
                duration_break.setText(ageGroup.getDurationBreak().toString());
            }
            if (ageGroup.getDurationHalf() != null) {
                duration_half.setText(ageGroup.getDurationHalf().toString());
                duration_second_half.setText(ageGroup.getDurationHalf().toString());
            }


        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty players field shows an error and leaves 0, which then also fails the
                // minimum check below.
                Integer no_p = 0;
                if (!no_players.getText().toString().equals("")){
                    no_p = Integer.parseInt(no_players.getText().toString());
                }
                else {
                    Toasty.error(activity.getApplicationContext(), "Please input number of players", Toast.LENGTH_SHORT).show();
                }
                // Empty duration fields fall back to 0.
                Integer duration_h = 0;
                if (!duration_half.getText().toString().equals("")) {
                    duration_h = Integer.parseInt(duration_half.getText().toString());
                }

                Integer duration_b = 0;
                if (!duration_break.getText().toString().equals("")) {
                    duration_b = Integer.parseInt(duration_break.getText().toString());
                }

                // Checks run in order and only the first failure is reported: at least 5 players,
                // then day, month and year through CommonUtils.
                if (no_p < 5) {
                    Toast.makeText(activity.getApplicationContext(),
                            "Players should be more than 4 per side" ,Toast.LENGTH_SHORT).show();
                }

                else if (!CommonUtils.isValidDate(dob_cut_dd.getText().toString())){
                    Toast.makeText(activity.getApplicationContext(),
                            "Enter a valid date" ,Toast.LENGTH_SHORT).show();
                }
                else if (!CommonUtils.isValidMonth(dob_cut_mm.getText().toString())){
                    Toast.makeText(activity.getApplicationContext(),
                            "Enter a valid month" ,Toast.LENGTH_SHORT).show();
                }
                else if (!CommonUtils.isValidYear(dob_cut_yy.getText().toString())){
                    Toast.makeText(activity.getApplicationContext(),
                            "Enter a valid year" ,Toast.LENGTH_SHORT).show();
                }
                else {
                    // The empty check keeps parseInt off empty text, leaving 0 instead.
                    Integer year = 0;
                    if (!dob_cut_yy.getText().toString().equals("")) {
                        year = Integer.parseInt(dob_cut_yy.getText().toString());
                    }
                    // Compares the difference between CommonUtils.getYear() and the entered year
                    // with the group id plus one: for group id 10, a gap of 11 passes and a gap of
                    // 12 is rejected with the U10 message.
                    Integer year_gap = CommonUtils.getYear() - year;

                    if (year_gap >(ageGroup.getAgeGroupId())+1){
                        Toasty.error(activity.getApplicationContext(), "Enter a valid year for age group U"+ageGroup.getAgeGroupId(), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Integer month = 0;
                        if (!dob_cut_mm.getText().toString().equals("")) {
                            month = Integer.parseInt(dob_cut_mm.getText().toString());
                        }

                        Integer date = 0;
                        if (!dob_cut_dd.getText().toString().equals("")) {
                            date = Integer.parseInt(dob_cut_dd.getText().toString());
                        }

                        // The month goes in minus one, so an entered 3 reaches getDate as 2.
                        Date date_DOB = CommonUtils.getDate(year, month - 1, date);

                        // Only this branch closes the dialog; any failed check leaves it open for
                        // correction.
                        fragment.updateGroup(ageGroup, no_p, duration_h, duration_b, date_DOB);
                        dialog.dismiss();
                    }


                }
                    }});
               // The widened layout params are applied after show, onto the window now on screen.
               dialog.show();
        dialog.getWindow().setAttributes(lp);
    }
}
