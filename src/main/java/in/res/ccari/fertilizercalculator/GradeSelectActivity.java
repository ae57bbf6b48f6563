/*
 * Builds a screen for choosing fertiliser grades from the strings passed in the launching intent.
 * onCreate copies each nutrient's state value and optimized value from the intent into static
 * fields. For each nutrient with at least one of the two present, it shows that nutrient's label
 * and spinner, fills the spinner from a string-array resource and attaches a listener for that
 * nutrient. The major-nutrient rows draw on India or world grade arrays, chosen by
 * CountryDialog.selectedCountry, while each minor-nutrient row always uses a single array. Static
 * fields keep these values for the life of the process, and other classes can read them without an
 * instance; the next button passes control to OpenRecommendationsListener.
 */
package in.res.ccari.fertilizercalculator;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class GradeSelectActivity extends android.support.v7.app.AppCompatActivity
{
  /**
   * These fields take their values from the intent in onCreate. Each nutrient has a StateValue
   * field and an Optimized field, and a non-null value in either one is enough to show that
   * nutrient's row. A null in both means the intent had no extra under either key, and the row
   * stays hidden.
   */
  static String chlorineOptimized;
  static String chlorineStateValue;
  static String boronOptimized;
  static String boronStateValue;
  static String copperOptimized;
  static String copperStateValue;
  static String ironOptimized;
  static String ironStateValue;
  static String manganeseOptimized;
  static String manganeseStateValue;
  static String molybdenumOptimized;
  static String molybdenumStateValue;
  /**
   * Static spinner positions used as the first selection of the major-nutrient rows in the country
   * they name. They are static, so they outlive any one activity instance; until something assigns
   * them they are 0, which selects the first grade in the array.
   */
  static int nitrogenousIndiaSelection;
  static String nitrogenOptimized;
  static String nitrogenStateValue;
  static int nitrogenousWorldSelection;
  static String phosphorusOptimized;
  static String phosphorusStateValue;
  static int potassicIndiaSelection;
  static String potassiumOptimized;
  static String potassiumStateValue;
  static int potassicWorldSelection;
  /**
   * A new empty raw ArrayMap with initial capacity 12 replaces this map on every onCreate, so
   * entries put in earlier are gone each time the activity is created.
   */
  static android.support.v4.util.ArrayMap spinnerCache;
  /**
   * Static slots for the grade chosen in each row, split by India and world for the three major
   * rows. Other classes in the package can reach them without an activity instance.
   */
  static String selectedNpkIndiaGrade;
  static String selectedNitrogenousIndiaGrade;
  static String selectedPotassicIndiaGrade;
  static String selectedNpkWorldGrade;
  static String selectedNitrogenousWorldGrade;
  static String selectedPotassicWorldGrade;
  static String selectedZincGrade;
  static String selectedBoronGrade;
  static String selectedIronGrade;
  static String selectedManganeseGrade;
  static String selectedCopperGrade;
  static String selectedMolybdenumGrade;
  static String selectedChlorideGrade;
  static String zincOptimized;
  static String zincStateValue;
  /**
   * Instance spinner positions for the NPK and minor-nutrient rows. This class never assigns them,
   * so each new activity instance starts these spinners at index 0, the first grade in their
   * arrays.
   */
  int boronSelection;
  int chlorineSelection;
  int copperSelection;
  int ironSelection;
  int manganeseSelection;
  int molybdenumSelection;
  int npkIndiaSelection;
  int npkWorldSelection;
  int zincSelection;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_grade_select);
    Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_include_collapsing_toolbar);
    toolbar.setTitle(getString(R.string.toolbar_title_frag_select_grade));
    setSupportActionBar(toolbar);
    android.support.v7.app.ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null. This guard then skips the up arrow instead of throwing.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // getStringExtra returns null for any key the intent lacks. Every key is read through a string
    // resource, so the sender must build its keys from the same resources, or the extras read here
    // come back null.
    Intent intent = getIntent();
    nitrogenStateValue = intent.getStringExtra(getString(R.string.key_sNitrogenStateValue));
    phosphorusStateValue = intent.getStringExtra(getString(R.string.key_sPhosphorusStateValue));
    potassiumStateValue = intent.getStringExtra(getString(R.string.key_sPotassiumStateValue));
    zincStateValue = intent.getStringExtra(getString(R.string.key_sZincStateValue));
    boronStateValue = intent.getStringExtra(getString(R.string.key_sBoronStateValue));
    ironStateValue = intent.getStringExtra(getString(R.string.key_sIronStateValue));
    manganeseStateValue = intent.getStringExtra(getString(R.string.key_sManganeseStateValue));
    copperStateValue = intent.getStringExtra(getString(R.string.key_sCopperStateValue));
    molybdenumStateValue = intent.getStringExtra(getString(R.string.key_sMolybdenumStateValue));
    chlorineStateValue = intent.getStringExtra(getString(R.string.key_sChlorineStateValue));
    nitrogenOptimized = intent.getStringExtra(getString(R.string.key_sNitrogenOptimized));
    phosphorusOptimized = intent.getStringExtra(getString(R.string.key_sPhosphorusOptimized));
    potassiumOptimized = intent.getStringExtra(getString(R.string.key_sPotassiumOptimized));
    zincOptimized = intent.getStringExtra(getString(R.string.key_sZincOptimized));
    boronOptimized = intent.getStringExtra(getString(R.string.key_sBoronOptimized));
    ironOptimized = intent.getStringExtra(getString(R.string.key_sIronOptimized));
    manganeseOptimized = intent.getStringExtra(getString(R.string.key_sManganeseOptimized));
    copperOptimized = intent.getStringExtra(getString(R.string.key_sCopperOptimized));
    molybdenumOptimized = intent.getStringExtra(getString(R.string.key_sMolybdenumOptimized));
    chlorineOptimized = intent.getStringExtra(getString(R.string.key_sChlorineOptimized));
    // The two section containers are only ever set VISIBLE in this method and never hidden. A
    // section therefore shows once any one of its rows qualifies.
    RelativeLayout majorLayout = (RelativeLayout)findViewById(R.id.relativeLayout_cardContent_grade_select_major);
    RelativeLayout minorLayout = (RelativeLayout)findViewById(R.id.relativeLayout_cardContent_grade_select_minor);
    TextView npkTextView = (TextView)findViewById(R.id.textView_grade_select_npk);
    TextView nitrogenousTextView = (TextView)findViewById(R.id.textView_grade_select_nitrogenous);
    TextView potassicTextView = (TextView)findViewById(R.id.textView_grade_select_potassic);
    TextView zincTextView = (TextView)findViewById(R.id.textView_grade_select_zinc);
    TextView boronTextView = (TextView)findViewById(R.id.textView_grade_select_boron);
    TextView ironTextView = (TextView)findViewById(R.id.textView_grade_select_iron);
    TextView manganeseTextView = (TextView)findViewById(R.id.textView_grade_select_manganese);
    TextView copperTextView = (TextView)findViewById(R.id.textView_grade_select_copper);
    TextView molybdenumTextView = (TextView)findViewById(R.id.textView_grade_select_molybdenum);
    TextView chlorideTextView = (TextView)findViewById(R.id.textView_grade_select_chloride);
    // Each spinner is handed to its own listener below. The chloride listener also receives the
    // copper spinner.
    final Spinner npkSpinner = (Spinner)findViewById(R.id.spinner_grade_select_npk);
    final Spinner nitrogenousSpinner = (Spinner)findViewById(R.id.spinner_grade_select_nitrogenous);
    final Spinner potassicSpinner = (Spinner)findViewById(R.id.spinner_grade_select_potassic);
    final Spinner zincSpinner = (Spinner)findViewById(R.id.spinner_grade_select_zinc);
    final Spinner boronSpinner = (Spinner)findViewById(R.id.spinner_grade_select_boron);
    final Spinner ironSpinner = (Spinner)findViewById(R.id.spinner_grade_select_iron);
    final Spinner manganeseSpinner = (Spinner)findViewById(R.id.spinner_grade_select_manganese);
    final Spinner copperSpinner = (Spinner)findViewById(R.id.spinner_grade_select_copper);
    final Spinner molybdenumSpinner = (Spinner)findViewById(R.id.spinner_grade_select_molybdenum);
    final Spinner chlorideSpinner = (Spinner)findViewById(R.id.spinner_grade_select_chloride);
    spinnerCache = new android.support.v4.util.ArrayMap(12);
    Resources resources = getResources();
    // equals is called on selectedCountry, so it must be non-null by this point or onCreate
    // throws. The match is exact and case-sensitive: any other string, "india" included, takes the
    // world branch. The two branches differ only in the three major rows. This class reads
    // selectedCountry only here, so a later change affects the arrays only when the activity is
    // created again.
    if (CountryDialog.selectedCountry.equals("India"))
    {
      // The NPK row needs all three of N, P and K from the same source, because each group of
      // three is tested as a whole. All three state values qualifies, and so do all three
      // optimized values. State N and P with only optimized K fails both groups. Phosphorus has no
      // row of its own and counts only here.
      if (((nitrogenStateValue != null) && (phosphorusStateValue != null) && (potassiumStateValue != null)) || ((nitrogenOptimized != null) && (phosphorusOptimized != null) && (potassiumOptimized != null)))
      {
        // The section is made visible by any of its rows, and setting it again for a later row
        // changes nothing.
        majorLayout.setVisibility(View.VISIBLE);
        npkTextView.setVisibility(View.VISIBLE);
        npkSpinner.setVisibility(View.VISIBLE);
        // The array from Arrays.asList is copied into a new ArrayList, so the adapter holds a
        // resizable list and not a fixed-size view of the resource array.
        ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_npk_india)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
        // The dropdown layout styles the open list, while simple_spinner_item styles the closed
        // spinner.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        npkSpinner.setAdapter(adapter);
        // setSelection comes after setAdapter because the index refers to the adapter's items. The
        // saved index must fall inside the grade array.
        npkSpinner.setSelection(this.npkIndiaSelection);
        // The listener is attached after the adapter and the starting selection are in place. It
        // receives this activity and the spinner it serves.
        npkSpinner.setOnItemSelectedListener(new NpkInSpinnerListener(this, npkSpinner));
      }
      // Unlike the NPK row, this row needs only one of the two nitrogen values. Example:
      // nitrogenOptimized alone, with every state value null, still shows it.
      if ((nitrogenStateValue != null) || (nitrogenOptimized != null))
      {
        majorLayout.setVisibility(View.VISIBLE);
        nitrogenousTextView.setVisibility(View.VISIBLE);
        nitrogenousSpinner.setVisibility(View.VISIBLE);
        ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_nitrogenous_india)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nitrogenousSpinner.setAdapter(adapter);
        // The India position is a separate field from nitrogenousWorldSelection, so an index saved
        // against one country's array is never applied to the other's.
        nitrogenousSpinner.setSelection(nitrogenousIndiaSelection);
        nitrogenousSpinner.setOnItemSelectedListener(new NInSpinnerListener(this, nitrogenousSpinner));
      }
      if ((potassiumStateValue != null) || (potassiumOptimized != null))
      {
        majorLayout.setVisibility(View.VISIBLE);
        potassicTextView.setVisibility(View.VISIBLE);
        potassicSpinner.setVisibility(View.VISIBLE);
        ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_potassic_india)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        potassicSpinner.setAdapter(adapter);
        potassicSpinner.setSelection(potassicIndiaSelection);
        potassicSpinner.setOnItemSelectedListener(new K2OInSpinnerListener(this, potassicSpinner));
      }
    }
    else
    {
      // The world branch tests exactly the same conditions as the India branch; only the arrays,
      // the saved positions and the listener classes differ.
      if (((nitrogenStateValue != null) && (phosphorusStateValue != null) && (potassiumStateValue != null)) || ((nitrogenOptimized != null) && (phosphorusOptimized != null) && (potassiumOptimized != null)))
      {
        majorLayout.setVisibility(View.VISIBLE);
        npkTextView.setVisibility(View.VISIBLE);
        npkSpinner.setVisibility(View.VISIBLE);
        ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_npk_world)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        npkSpinner.setAdapter(adapter);
        npkSpinner.setSelection(this.npkWorldSelection);
        npkSpinner.setOnItemSelectedListener(new NpkWSpinnerListener(this, npkSpinner));
      }
      if ((nitrogenStateValue != null) || (nitrogenOptimized != null))
      {
        majorLayout.setVisibility(View.VISIBLE);
        nitrogenousTextView.setVisibility(View.VISIBLE);
        nitrogenousSpinner.setVisibility(View.VISIBLE);
        ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_nitrogenous_world)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nitrogenousSpinner.setAdapter(adapter);
        nitrogenousSpinner.setSelection(nitrogenousWorldSelection);
        nitrogenousSpinner.setOnItemSelectedListener(new NWSpinnerListener(this, nitrogenousSpinner));
      }
      // As with nitrogen, either potassium value is enough to show the potassic row.
      if ((potassiumStateValue != null) || (potassiumOptimized != null))
      {
        majorLayout.setVisibility(View.VISIBLE);
        potassicTextView.setVisibility(View.VISIBLE);
        potassicSpinner.setVisibility(View.VISIBLE);
        ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_potassic_world)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        potassicSpinner.setAdapter(adapter);
        potassicSpinner.setSelection(potassicWorldSelection);
        potassicSpinner.setOnItemSelectedListener(new K2OWSpinnerListener(this, potassicSpinner));
      }
    }
    // The minor rows sit outside the country test, so each shows under the same rule and from the
    // same array whatever country is selected.
    if ((zincStateValue != null) || (zincOptimized != null))
    {
      // Any qualifying minor row reveals the minor section, so with only boron present the section
      // still shows, holding just the boron row.
      minorLayout.setVisibility(View.VISIBLE);
      zincTextView.setVisibility(View.VISIBLE);
      zincSpinner.setVisibility(View.VISIBLE);
      ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_zinc)));
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      zincSpinner.setAdapter(adapter);
      // zincSelection is an instance field, so it always starts at 0 here on a fresh activity.
      zincSpinner.setSelection(this.zincSelection);
      zincSpinner.setOnItemSelectedListener(new ZnSpinnerListener(this, zincSpinner));
    }
    if ((boronStateValue != null) || (boronOptimized != null))
    {
      minorLayout.setVisibility(View.VISIBLE);
      boronTextView.setVisibility(View.VISIBLE);
      boronSpinner.setVisibility(View.VISIBLE);
      ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_boron)));
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      boronSpinner.setAdapter(adapter);
      boronSpinner.setSelection(this.boronSelection);
      boronSpinner.setOnItemSelectedListener(new BSpinnerListener(this, boronSpinner));
    }
    if ((ironStateValue != null) || (ironOptimized != null))
    {
      minorLayout.setVisibility(View.VISIBLE);
      ironTextView.setVisibility(View.VISIBLE);
      ironSpinner.setVisibility(View.VISIBLE);
      ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_iron)));
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      ironSpinner.setAdapter(adapter);
      ironSpinner.setSelection(this.ironSelection);
      ironSpinner.setOnItemSelectedListener(new FeSpinnerListener(this, ironSpinner));
    }
    if ((manganeseStateValue != null) || (manganeseOptimized != null))
    {
      minorLayout.setVisibility(View.VISIBLE);
      manganeseTextView.setVisibility(View.VISIBLE);
      manganeseSpinner.setVisibility(View.VISIBLE);
      ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_manganese)));
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      manganeseSpinner.setAdapter(adapter);
      manganeseSpinner.setSelection(this.manganeseSelection);
      manganeseSpinner.setOnItemSelectedListener(new MnSpinnerListener(this, manganeseSpinner));
    }
    if ((copperStateValue != null) || (copperOptimized != null))
    {
      minorLayout.setVisibility(View.VISIBLE);
      copperTextView.setVisibility(View.VISIBLE);
      copperSpinner.setVisibility(View.VISIBLE);
      ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_copper)));
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      copperSpinner.setAdapter(adapter);
      copperSpinner.setSelection(this.copperSelection);
      copperSpinner.setOnItemSelectedListener(new CuSpinnerListener(this, copperSpinner));
    }
    if ((molybdenumStateValue != null) || (molybdenumOptimized != null))
    {
      minorLayout.setVisibility(View.VISIBLE);
      molybdenumTextView.setVisibility(View.VISIBLE);
      molybdenumSpinner.setVisibility(View.VISIBLE);
      ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_molybdenum)));
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      molybdenumSpinner.setAdapter(adapter);
      molybdenumSpinner.setSelection(this.molybdenumSelection);
      molybdenumSpinner.setOnItemSelectedListener(new MoSpinnerListener(this, molybdenumSpinner));
    }
    // The chlorine state and optimized values decide whether the chloride row is shown.
    if ((chlorineStateValue != null) || (chlorineOptimized != null))
    {
      minorLayout.setVisibility(View.VISIBLE);
      chlorideTextView.setVisibility(View.VISIBLE);
      chlorideSpinner.setVisibility(View.VISIBLE);
      ArrayList<String> grades = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.grade_chloride)));
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, grades);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      chlorideSpinner.setAdapter(adapter);
      chlorideSpinner.setSelection(this.chlorineSelection);
      // This is the only listener given a second spinner. copperSpinner is passed even when the
      // copper row stayed hidden because both copper values were null.
      chlorideSpinner.setOnItemSelectedListener(new ClSpinnerListener(this, chlorideSpinner, copperSpinner));
    }
    ((Button)findViewById(R.id.btn_next)).setOnClickListener(new OpenRecommendationsListener(this));
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Returning true lets the inflated menu_main appear.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The default label comes first but runs only for ids that match no case, and it passes them
    // to the superclass. The up arrow enabled in onCreate has no case here, so it also ends up
    // there.
    switch (item.getItemId())
    {
    default: 
      return super.onOptionsItemSelected(item);
    case R.id.action_change_country: 
      // A new CountryDialog is shown each time under a tag read from resources. Returning true
      // marks the item as handled, so the superclass is not consulted.
      new CountryDialog().show(getFragmentManager(), getString(R.string.tag_FRAG_COUNTRY_DIALOG));
      return true;
    case R.id.action_rate_the_app: 
      // Each of the two AppLinksHelper calls receives this activity as its context.
      AppLinksHelper.rateApp(this);
      return true;
    case R.id.action_try_other_apps: 
      AppLinksHelper.tryOtherApps(this);
      return true;
    case R.id.action_about: 
      // The about dialog's tag is a literal string, unlike the country dialog's tag, which is read
      // from resources.
      AboutAppDialog.newInstance().show(getFragmentManager(), "tag_DIALOG_FRAG_ABOUT_APP");
      return true;
    }
  }
}
