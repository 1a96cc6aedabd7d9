/*
 * Shows the six Shahada parts as pairs of Arabic and transcript text views, highlights parts, and
 * animates the word container once it is laid out. A tap clears all highlights, marks both views
 * of that part and passes its 1-based number to the host through Communicator.selectPart. The host
 * calls highlightPart and clearHighlights while playback runs. onAttach requires the host to
 * implement Communicator, and the view arrays exist only after onCreateView.
 */
package com.selvario.islamkit.shahada;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.c.a.AnimationBuilder;
import com.c.a.CascadeConfig;
import com.c.a.ViewGroupTransition;
import com.c.a.TransitionConfig;
import com.selvario.islamkit.R;

/**
 * A fragment designed play when clicked.
 *         <code><pre>
 * CLASS:
 *  - Fragment.
 *
 * RESPONSIBILITIES:
 *  - Show Shahada.
 *  - Highlight words.
 *
 * COLABORATORS:
 *  - communicator.
 *
 * USAGE:
 *  See each method.
 *         </pre></code>
 */

public class ShahadaMainFragment extends Fragment {

    /**
     * Set from the host context in onAttach and cleared in onDetach. The tap listeners call it, so
     * taps only work while the fragment is attached.
     */
    Communicator communicator;

    /**
     * Slots 0 to 5 hold parts 1 to 6. Both arrays share length and order, because setupWords and
     * clearHighlights walk them with one index.
     */
    private TextView[] arabicViews;
    private TextView[] transcriptViews;
    int selectedBackground = R.drawable.shahada_word_selected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.shahada_fragment_main, container, false);

        TextView arabic1 = (TextView) rootView.findViewById(R.id.arab1);
        TextView arabic2 = (TextView) rootView.findViewById(R.id.arab2);
        TextView arabic3 = (TextView) rootView.findViewById(R.id.arab3);
        TextView arabic4 = (TextView) rootView.findViewById(R.id.arab4);
        TextView arabic5 = (TextView) rootView.findViewById(R.id.arab5);
        TextView arabic6 = (TextView) rootView.findViewById(R.id.arab6);
        TextView transcript1 = (TextView) rootView.findViewById(R.id.transcr1);
        TextView transcript2 = (TextView) rootView.findViewById(R.id.transcr2);
        TextView transcript3 = (TextView) rootView.findViewById(R.id.transcr3);
        TextView transcript4 = (TextView) rootView.findViewById(R.id.transcr4);
        TextView transcript5 = (TextView) rootView.findViewById(R.id.transcr5);
        TextView transcript6 = (TextView) rootView.findViewById(R.id.transcr6);

        arabicViews = new TextView[]{
                arabic1, arabic2, arabic3, arabic4, arabic5, arabic6
        };
        transcriptViews = new TextView[]{
                transcript1, transcript2, transcript3, transcript4, transcript5, transcript6
        };

        // Must come after the arrays are assigned, since setupWords does nothing while either
        // array is null.
        setupWords();

        //animate the container once laid out
        com.c.a.debug.LayoutListeners.addLayoutListener(getActivity(),
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final com.c.a.animation.AnimationGroup group = new com.c.a.animation.AnimationGroup();

                        final AnimationBuilder anim = AnimationBuilder.of(rootView.findViewById(R.id.container));
                        final CascadeConfig divider = new CascadeConfig(0.7f);
                        anim.animateChildren(new ViewGroupTransition() {
                                    @Override
                                    public void animateChild(AnimationBuilder animator, TransitionConfig config) {
                                        // Each child grows from 1 to 1.1 in the first half of its
                                        // slot and shrinks back in the second half. For example,
                                        // start 0 and length 400 give a middle of 200.
                                        float start = animator.getStart();
                                        float end = animator.getEnd();
                                        float middle = start + animator.getLength() / 2F;
                                        animator.scale(1F, 1.1F).range(start, middle).addTo(group);
                                        animator.scale(1.1F, 1F).range(middle, end).addTo(group);
                                    }
                                }, divider);

                        group.startDelayed(1000, 200);
                    }
                });

        return rootView;
    }

    private void setupWords() {
        if (arabicViews != null && transcriptViews != null) {
            for (int i = 0; i < arabicViews.length; i++) {
                final TextView arabicView = arabicViews[i];
                final TextView transcriptView = transcriptViews[i];

                // Parts are numbered from 1, so loop position 0 becomes part 1. highlightPart
                // subtracts 1 to get back to the slot.
                final int index = i + 1;
                arabicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first leaves only the tapped part marked.
                        clearHighlights();

                        arabicView.setBackgroundResource(selectedBackground);
                        transcriptView.setBackgroundResource(selectedBackground);

                        communicator.selectPart(index);
                    }
                });

                transcriptView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearHighlights();

                        arabicView.setBackgroundResource(selectedBackground);
                        transcriptView.setBackgroundResource(selectedBackground);

                        communicator.selectPart(index);
                    }
                });

                // A font that fails to load is only logged, and the view keeps its default
                // typeface.
                try {
                    Typeface arabicFont = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/1.ttf");
                    arabicView.setTypeface(arabicFont);
                } catch (Exception e) {
                    Log.e("", "arabic font error: " + e);
                }
            }
        }
    }

    /**
     * Sets both views of every part to a transparent background. Calling it before onCreateView
     * fails, because the arrays are still null.
     */
    public void clearHighlights() {
        for (int i = 0; i < arabicViews.length; i++) {
            arabicViews[i].setBackgroundColor(Color.TRANSPARENT);
            transcriptViews[i].setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Takes a 1-based part number, so highlightPart(1) marks arabicViews[0] and
     * transcriptViews[0]. Only 1 to 6 fit the arrays. It adds a mark without clearing the others.
     */
    public void highlightPart(int index) {
        arabicViews[index - 1].setBackgroundResource(selectedBackground);
        transcriptViews[index - 1].setBackgroundResource(selectedBackground);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a Communicator fails here with a message that names it, not later at
        // the first tap.
        try {
            //Get the Activity as the Communicator
            communicator = (Communicator) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Communicator");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the detached host.
        communicator = null;
    }
}
