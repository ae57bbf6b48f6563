/*
 * Shows a list of Recommendation items as cards in a RecyclerView. onCreateViewHolder inflates one
 * card layout into a ResultViewHolder, and onBindViewHolder copies the label, description, unit
 * and amount into its four text views. The adapter keeps the list it is given rather than a copy.
 * Every element must be a Recommendation, or binding throws ClassCastException.
 */
package in.res.ccari.fertilizercalculator;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter {

    private List items;

    public ResultAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createResultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder resultViewHolder, int position) {

        // This cast holds because createResultViewHolder always builds a ResultViewHolder.
        bindItem((ResultViewHolder) resultViewHolder, position);
    }

    public void bindItem(ResultViewHolder viewHolder, int position) {
        // All four fields are overwritten on each bind, so a recycled card never keeps text from
        // an earlier item.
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


    public ResultViewHolder createResultViewHolder(ViewGroup viewGroup, int position) {

        ResultViewHolder finalHolder;

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the card's layout params be applied.
        View contactView = layoutInflater.inflate(R.layout.cardview_item_result, viewGroup, false);
        finalHolder = new ResultViewHolder(this, contactView);

        return finalHolder;
    }
}
