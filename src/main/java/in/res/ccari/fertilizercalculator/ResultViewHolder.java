/*
 * Holds one result card and looks up its four text views once, when the holder is created. Each
 * bind in ResultAdapter then only sets text on the cached views.
 */
package in.res.ccari.fertilizercalculator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ResultViewHolder extends RecyclerView.ViewHolder {

    final ResultAdapter adapter;
    public TextView labelView;
    public TextView constituentView;
    public TextView amountUnitView;
    public TextView amountView;

    public ResultViewHolder(ResultAdapter resultAdapter, View itemView) {
        super(itemView);

        adapter = resultAdapter;

        // findViewById returns null if the card layout lacks the id, and binding would then fail.
        labelView = (TextView) itemView.findViewById(R.id.tv_result_gradeLabel);
        constituentView = (TextView) itemView.findViewById(R.id.tv_result_gradeConstituent);
        amountUnitView = (TextView) itemView.findViewById(R.id.tv_result_gradeAmountUnit);
        amountView = (TextView) itemView.findViewById(R.id.tv_result_gradeAmount);
    }
}
