package in.res.ccari.fertilizercalculator;

import android.support.v7.widget.dx;
import android.support.v7.widget.ex;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The item list is kept by reference, not copied. Every entry must be a Recommendation.
 */
public class ResultAdapter extends dx {

    private List items;

    public ResultAdapter(List items) {
        this.items = items;
    }

    @Override
    public int a() {

        return items.size();
    }

    @Override
    public ex a(ViewGroup parent, int viewType) {

        return createViewHolder(parent, viewType);
    }

    @Override
    public void a(ex resultViewHolder, int position) {

        // This cast holds because createViewHolder always builds a ResultViewHolder.
        bindItem((ResultViewHolder) resultViewHolder, position);
    }

    public void bindItem(ResultViewHolder viewHolder, int position) {
        // A non-Recommendation entry throws ClassCastException here.
        Recommendation item = (Recommendation) items.get(position);

        TextView gradeLabel = viewHolder.labelView;
        TextView gradeConstituent = viewHolder.constituentView;
        TextView gradeAmountUnit = viewHolder.amountUnitView;
        TextView gradeAmount = viewHolder.amountView;

        gradeLabel.setText(item.getLabel());
        gradeConstituent.setText(item.getDescription());
        gradeAmountUnit.setText(item.getUnit());
        gradeAmount.setText(item.getAmount());
    }


    /**
     * The second argument is the view type passed through, not an item position.
     */
    public ResultViewHolder createViewHolder(ViewGroup viewGroup, int position) {

        ResultViewHolder finalHolder;

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Passing false keeps the inflated view detached while still taking layout parameters from
        // the parent.
        View contactView = layoutInflater.inflate(R.layout.cardview_item_result, viewGroup, false);
        finalHolder = new ResultViewHolder(this, contactView);

        return finalHolder;
    }
}
