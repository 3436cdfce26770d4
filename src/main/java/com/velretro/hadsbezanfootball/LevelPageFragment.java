/*
 * Builds one page of the level grid: a 5-by-4 table of square buttons numbered from the page
 * index. Each button is styled as current, unlocked or locked and is wired to LevelClickListener.
 * Levels supplies the page number, unlocked level and category as arguments. Every button is also
 * appended to the static Levels.levelButtons list.
 */
package com.velretro.hadsbezanfootball;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

public class LevelPageFragment extends Fragment
{
    Context context;
    String category;
    int code = 101;
    /**
     * Highest level that may be opened, taken from the lockedlevel argument with a default of 1.
     * LevelClickListener reads it.
     */
    int lockedLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (container == null) {
            return null;
        }

        View layout =  inflater.inflate(R.layout.levels_fragment, null);
        context = getActivity();
        TableRow row;
        Button button;
        int level;
        float density = context.getResources().getDisplayMetrics().density;
        int width = context.getResources().getDisplayMetrics().widthPixels;

        // Each cell is a sixth of the screen width, so 720 px gives 120 px squares. Levels sizes
        // the pager from the same value.
        int cellWidth = width / 6;

        int page = getArguments().getInt("pagenumber", 0);
        lockedLevel = getArguments().getInt("lockedlevel", 1);
        category = getArguments().getString("category");

        TableLayout table = (TableLayout) layout.findViewById(R.id.tableLevels);
        for(int i = 0 ; i < 5 ; i++)
        {
            row = new TableRow(context);

            for(int j = 0 ; j < 4 ; j++)
            {

                // Numbers run left to right and top to bottom, 20 per page. On page 1, row 0,
                // column 0 gives 21, and row 4, column 3 gives 40.
                level = i * 4 + j + 1 + (page * 5 *4);
                button = new Button(context);
                // The level equal to lockedLevel is the current one. With lockedLevel 7, levels 1
                // to 6 show unlocked and 8 onward show locked.
                if(level == lockedLevel)
                    button.setBackgroundResource(R.drawable.selector_level);
                else if(level < lockedLevel)
                    button.setBackgroundResource(R.drawable.selector_level_unlocked);
                else
                    button.setBackgroundResource(R.drawable.level_locked);
                button.setText(String.valueOf(level));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                button.setTextColor(Color.BLACK);
                button.setTag(level);
                button.setPadding(0, 0, 0, 0);
                button.setOnClickListener(new LevelClickListener(this, button));

                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                // An 18 dp gap follows each cell, except in the last column and below the last
                // row.
                params.rightMargin = (int) (18 * density);
                params.bottomMargin = (int) (18 * density);
                if(j == 3)
                    params.rightMargin = 0;
                if(i == 4)
                    params.bottomMargin = 0;
                params.width = cellWidth;
                params.height = cellWidth;
                row.addView(button, params);
                button.getLayoutParams().width = cellWidth;
                button.getLayoutParams().height = cellWidth;
                Levels.levelButtons.add(button);
            }
            table.addView(row);
        }

        AppUtils.applyFontAndText((ViewGroup) layout.findViewById(R.id.relativeLayout1), context);

        return layout;
    }
}
