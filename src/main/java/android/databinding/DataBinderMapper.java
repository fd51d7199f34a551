/*
 * Maps layout resource ids and view tags to the binding classes of the app's layouts.
 * getDataBinder picks the binding whose static bind attaches to one inflated root view.
 * getLayoutId turns a root view tag such as "layout/match_row_0" into the layout id that
 * getDataBinder expects. convertBrIdToString turns a numeric binding-variable id into its name.
 * All three return null or 0 for anything they do not know, so the caller must handle an unmatched
 * layout.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;

  public DataBinderMapper() {
  }

  /**
   * Each case passes the view and component to the matching binding's bind. A layout id outside
   * these seven cases returns null rather than throwing.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
            case  com.bradevik.babyleagues.R.layout.activity_fixture_player_selection: {
          return com.bradevik.babyleagues.databinding.ActivityFixturePlayerSelectionBinding.bind(view, bindingComponent);
        }
            case  com.bradevik.babyleagues.R.layout.activity_select_oppositon_player: {
          return com.bradevik.babyleagues.databinding.ActivitySelectOppositonPlayerBinding.bind(view, bindingComponent);
        }
            case  com.bradevik.babyleagues.R.layout.match_row: {
          return com.bradevik.babyleagues.databinding.MatchRowBinding.bind(view, bindingComponent);
        }
            case  com.bradevik.babyleagues.R.layout.match_row_result: {
          return com.bradevik.babyleagues.databinding.MatchRowResultBinding.bind(view, bindingComponent);
        }
            case  com.bradevik.babyleagues.R.layout.match_row_tm: {
          return com.bradevik.babyleagues.databinding.MatchRowTmBinding.bind(view, bindingComponent);
        }
            case  com.bradevik.babyleagues.R.layout.set_results: {
          return com.bradevik.babyleagues.databinding.SetResultsBinding.bind(view, bindingComponent);
        }
            case  com.bradevik.babyleagues.R.layout.stage_row: {
          return com.bradevik.babyleagues.databinding.StageRowBinding.bind(view, bindingComponent);
        }
    }
    return null;
  }

  /**
   * The multi-view overload always returns null, so none of these layouts can be bound as a set of
   * several root views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Returns 0 for a null tag or for any tag not listed below, and 0 matches no case in
   * getDataBinder.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hashCode switch narrows each tag to a single candidate, and the equals check confirms it
    // because two different strings can share a hash. A hash match with different text breaks out
    // and falls through to return 0.
    switch (tag.hashCode()) {
        case -1687653204: {
          if(tag.equals("layout/activity_select_oppositon_player_0")) {
              return  com.bradevik.babyleagues.R.layout.activity_select_oppositon_player;
          }
          break;
        }
        case -1348504475: {
          if(tag.equals("layout/set_results_0")) {
              return  com.bradevik.babyleagues.R.layout.set_results;
          }
          break;
        }
        case -565309659: {
          if(tag.equals("layout/stage_row_0")) {
              return  com.bradevik.babyleagues.R.layout.stage_row;
          }
          break;
        }
        case -92173842: {
          if(tag.equals("layout/match_row_tm_0")) {
              return  com.bradevik.babyleagues.R.layout.match_row_tm;
          }
          break;
        }
        case 416991378: {
          if(tag.equals("layout/match_row_result_0")) {
              return  com.bradevik.babyleagues.R.layout.match_row_result;
          }
          break;
        }
        case 1069593772: {
          if(tag.equals("layout/match_row_0")) {
              return  com.bradevik.babyleagues.R.layout.match_row;
          }
          break;
        }
        case 1628433056: {
          if(tag.equals("layout/activity_fixture_player_selection_0")) {
              return  com.bradevik.babyleagues.R.layout.activity_fixture_player_selection;
          }
          break;
        }
    }
    return 0;
  }

  /**
   * The id indexes sKeys directly, so 1 gives "fixture" and 2 gives "stage". A negative id, or one
   * at or past the array length, gives null instead of throwing.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Because the table sits in a nested class, the array is built only when convertBrIdToString
   * first reads it.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
            "_all"
            ,"fixture"
            ,"stage"};
  }
}
