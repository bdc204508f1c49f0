/*
 * Turns a chosen model and output resolution into one of two results shown in an info text: a grid
 * count and pixel size from a typed width and height, or a physical size and pixel size from a
 * typed row and column count. initView fills parallel lists of three model sizes and three
 * resolution sizes and binds the views. initEvent then wires a model popup, a resolution popup,
 * the upload button that runs the calculation, and four text watchers that leave only one input
 * pair editable. Each branch caps every pixel side at maxPixels by scaling both sides by one
 * shared factor. The button reads the selected indices and list entries at click time, so the
 * popups only need to update those indices.
 */
package com.belroria.ifan.ui.activitys.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.CommonUtils;
import app.log.Logger2;
import app.base.BaseViewPresenter;
import seltemex.size.popup.SelectResolutionAction0;
import seltemex.size.popup.SelectResolutionAction1;
import seltemex.size.popup.SelectResolutionAction2;
import app.util2.ToastUtils;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelteMexSizeActivity extends BaseView {
    public static final int defaultIndex;
    public TextView model1Text;
    public android.widget.EditText widthInput;
    public android.widget.EditText heightInput;
    public EditText rowInput;
    public EditText columnInput;
    public TextView fblText;
    public android.widget.Button uploadButton;
    public TextView infoText;
    /**
     * Index into modelNames and modelSizes together; it starts at 0, so the first model is used
     * until the model popup picks another.
     */
    public int selectedModelIndex = 0;
    public List<String> modelNames = new ArrayList<>();
    /**
     * Model sizes are divided by 1000 before any use, so 676 becomes 0.676 in the upload
     * calculation.
     */
    public List<Integer> modelSizes = new ArrayList<>();
    /**
     * Index into resolutionNames and resolutionSizes together; starting at 0 means 512 pixels per
     * cell until changed.
     */
    public int selectedResolutionIndex = 0;
    public List<String> resolutionNames = new ArrayList<>();
    public List<Integer> resolutionSizes = new ArrayList<>();
    /**
     * Limit applied to each pixel side separately in both branches of the upload calculation.
     */
    public double maxPixels = 8192.0;

    static {
        defaultIndex = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seltemex_size;
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setToolbalTitle("", 0);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelteMexSizeActivity.this.finish();
            }
        });

        // Names and sizes are added in matching order so index i of each list describes the same
        // entry; the popups and the calculation read exactly indices 0 to 2.
        this.modelNames.add("iFAN1");
        this.modelNames.add("iFAN2-50");
        this.modelNames.add("iFAN2-66");
        this.modelSizes.add(Integer.valueOf(676));
        this.modelSizes.add(Integer.valueOf(475));
        this.modelSizes.add(Integer.valueOf(666));
        this.resolutionNames.add("512x512");
        this.resolutionNames.add("720x720");
        this.resolutionNames.add("1024x1024");
        this.resolutionSizes.add(Integer.valueOf(512));
        this.resolutionSizes.add(Integer.valueOf(720));
        this.resolutionSizes.add(Integer.valueOf(1024));
        // The listeners built in initEvent and refreshInputEnabled dereference these fields, so
        // they must be assigned here before those run.
        this.model1Text = (TextView) findViewById(R.id.txt_model1);
        this.widthInput = (android.widget.EditText) findViewById(R.id.et_width);
        this.heightInput = (android.widget.EditText) findViewById(R.id.et_height);
        this.rowInput = (EditText) findViewById(R.id.et_row);
        this.columnInput = (EditText) findViewById(R.id.et_column);
        this.fblText = (TextView) findViewById(R.id.txt_fbl);
        this.uploadButton = (android.widget.Button) findViewById(R.id.upload_send);
        this.infoText = (TextView) findViewById(R.id.txt_info);
    }

    @Override
    public void initEvent() {
        this.model1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindow.Builder builder = new PopWindow.Builder(SelteMexSizeActivity.this);
                builder.style = PopWindow.PopWindowStyle.PopUp;
                // Each item sets both the label and the index, keeping the shown name in step with
                // the size the upload calculation reads.
                builder.addItem(new PopItemAction(SelteMexSizeActivity.this.modelNames.get(0), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        SelteMexSizeActivity.this.model1Text.setText(SelteMexSizeActivity.this.modelNames.get(0));
                        SelteMexSizeActivity.this.selectedModelIndex = 0;
                    }
                }));
                builder.addItem(new PopItemAction(SelteMexSizeActivity.this.modelNames.get(1), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        SelteMexSizeActivity.this.model1Text.setText(SelteMexSizeActivity.this.modelNames.get(1));
                        SelteMexSizeActivity.this.selectedModelIndex = 1;
                    }
                }));
                builder.addItem(new PopItemAction(SelteMexSizeActivity.this.modelNames.get(2), PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
                    @Override
                    public void onItemClick() {
                        SelteMexSizeActivity.this.model1Text.setText(SelteMexSizeActivity.this.modelNames.get(2));
                        SelteMexSizeActivity.this.selectedModelIndex = 2;
                    }
                }));
                // The cancel item has no listener, so dismissing it leaves the current selection
                // unchanged.
                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
                builder.getWindow().show();
            }
        });
        this.fblText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelteMexSizeActivity activity = SelteMexSizeActivity.this;
                int defaultIndex = SelteMexSizeActivity.defaultIndex;
                Objects.requireNonNull(activity);
                PopWindow.Builder builder = new PopWindow.Builder(activity);
                builder.style = PopWindow.PopWindowStyle.PopUp;
                // Each resolution item gets its own action class built with this activity, one per
                // entry at indices 0, 1 and 2.
                builder.addItem(new PopItemAction(activity.resolutionNames.get(0), PopItemAction.PopItemStyle.Normal, new SelectResolutionAction0(activity)));
                builder.addItem(new PopItemAction(activity.resolutionNames.get(1), PopItemAction.PopItemStyle.Normal, new SelectResolutionAction1(activity)));
                builder.addItem(new PopItemAction(activity.resolutionNames.get(2), PopItemAction.PopItemStyle.Normal, new SelectResolutionAction2(activity)));
                builder.addItem(new PopItemAction(CommonUtils.getString2(R.string.cancle), PopItemAction.PopItemStyle.Cancel));
                builder.getWindow().show();
            }
        });

        this.uploadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // "#.00" always prints two decimals and drops a leading zero, so 3.7699 shows as
                // 3.77 and 0.5 as .50.
                DecimalFormat formatter = new DecimalFormat("#.00");
                // The width/height pair is checked first; when both its fields hold text, the
                // row/column fields are never read.
                if (widthInput.getText().length() > 0 && heightInput.getText().length() > 0) {
                    // parseInt throws NumberFormatException for text that is not a plain integer.
                    // The width field feeds model2Height and the height field feeds model2Width,
                    // and that mapping decides which pixel side each becomes below.
                    int model2Height = Integer.parseInt(widthInput.getText().toString());
                    int model2Width = Integer.parseInt(heightInput.getText().toString());
                    // The first cell takes the full model size: 676 gives 0.676.
                    double ratevalue = ((double) SelteMexSizeActivity.this.modelSizes.get(SelteMexSizeActivity.this.selectedModelIndex).intValue()) / 1000.0d;
                    Log.i("SelteMexSizeActivity", "ratevalue=" + ratevalue);
                    // Every further cell adds the step ceil(size * 0.7071) / 1000; for 676, 676 *
                    // 0.7071 = 477.9996 rounds up to 478, giving 0.478.
                    double modelSizeList = Math.ceil(((double) SelteMexSizeActivity.this.modelSizes.get(SelteMexSizeActivity.this.selectedModelIndex).intValue()) * 0.7071d) / 1000.0d;
                    Log.i("SelteMexSizeActivity", "modelSizeList=" + modelSizeList);
                    double offset = ((double) model2Height) - ratevalue;
                    Log.i("SelteMexSizeActivity", "x - ratevalue=" + offset);
                    // Count = (length - first size) / step + 1. For width 2 with model 676: (2 -
                    // 0.676) / 0.478 = 2.77, so m2 = 3.77.
                    double m = offset / modelSizeList;
                    Log.i("SelteMexSizeActivity", "x - ratevalue=" + m);
                    double m2 = m + 1.0d;
                    double n2 = (((double) model2Width) - ratevalue) / modelSizeList + 1.0d;
                    Log.i("SelteMexSizeActivity", "m=" + m2 + "  n=" + n2);
                    // Only whole cells turn into pixels: floor(3.77) = 3 times 512 gives 1536. n2
                    // from the height field gives minDimension the same way.
                    double maxDimension = Math.floor(m2) * ((double) SelteMexSizeActivity.this.resolutionSizes.get(SelteMexSizeActivity.this.selectedResolutionIndex).intValue());
                    double minDimension = Math.floor(n2) * ((double) SelteMexSizeActivity.this.resolutionSizes.get(SelteMexSizeActivity.this.selectedResolutionIndex).intValue());
                    // Scale both sides down so neither exceeds the pixel limit
                    if (maxDimension > SelteMexSizeActivity.this.maxPixels || minDimension > SelteMexSizeActivity.this.maxPixels) {
                        // Both sides use the smaller ratio so their proportion is kept. For
                        // example, 20480 and 10240 give ratios 0.4 and 0.8, and 0.4 turns them
                        // into 8192 and 4096.
                        double widthRatio = SelteMexSizeActivity.this.maxPixels / maxDimension;
                        double heightRatio = SelteMexSizeActivity.this.maxPixels / minDimension;
                        if (widthRatio >= heightRatio) {
                            widthRatio = heightRatio;
                        }
                        maxDimension *= widthRatio;
                        minDimension *= widthRatio;
                        // Rounding down after scaling keeps the sides whole numbers no larger than
                        // the scaled values.
                        maxDimension = Math.floor(maxDimension);
                        minDimension = Math.floor(minDimension);
                    }
                    // Argument order is n2, m2, raw width times height, then the two pixel sides;
                    // it must match the placeholders in seltemex_size_tip1.
                    SelteMexSizeActivity.this.infoText.setText(CommonUtils.getFormattedString(R.string.seltemex_size_tip1, formatter.format(n2), formatter.format(m2), formatter.format((double) (model2Height * model2Width)), Integer.valueOf((int) Math.floor(maxDimension)), Integer.valueOf((int) Math.floor(minDimension))));
                } else if (SelteMexSizeActivity.this.rowInput.getText().length() > 0 && SelteMexSizeActivity.this.columnInput.getText().length() > 0) {
                    // This branch runs the first formula in reverse: length = step * (count - 1) +
                    // first size. For 3 rows with model 676: 0.478 * 2 + 0.676 = 1.632.
                    int n3 = Integer.parseInt(SelteMexSizeActivity.this.rowInput.getText().toString());
                    int m3 = Integer.parseInt(SelteMexSizeActivity.this.columnInput.getText().toString());
                    double ratevalue2 = ((double) SelteMexSizeActivity.this.modelSizes.get(SelteMexSizeActivity.this.selectedModelIndex).intValue()) / 1000.0d;
                    Log.i("SelteMexSizeActivity", "ratevalue=" + ratevalue2);
                    double m4 = (Math.ceil(((double) SelteMexSizeActivity.this.modelSizes.get(SelteMexSizeActivity.this.selectedModelIndex).intValue()) * 0.7071d) * ((double) (n3 - 1))) / 1000.0d + ratevalue2;
                    double n4 = (Math.ceil(((double) SelteMexSizeActivity.this.modelSizes.get(SelteMexSizeActivity.this.selectedModelIndex).intValue()) * 0.7071d) * ((double) (m3 - 1))) / 1000.0d + ratevalue2;
                    Log.i("SelteMexSizeActivity", "m=" + m4 + "  n=" + n4);
                    // Pixel sides are resolution times count, multiplied as int and then widened
                    // to long; 512 * 3 gives 1536.
                    long rm = SelteMexSizeActivity.this.resolutionSizes.get(SelteMexSizeActivity.this.selectedResolutionIndex).intValue() * n3;
                    long rn = SelteMexSizeActivity.this.resolutionSizes.get(SelteMexSizeActivity.this.selectedResolutionIndex).intValue() * m3;
                    Log.i("SelteMexSizeActivity", "rm=" + rm + "  rn=" + rn);
                    double rmValue = rm;
                    double limit = SelteMexSizeActivity.this.maxPixels;
                    if (rmValue > limit || rn > limit) {
                        // The minimum of the two factors is taken as in the first branch. Here the
                        // scaled sides are rounded up with ceil instead of down.
                        double scalerFactor = limit / rmValue;
                        double rnValue = rn;
                        double heightFactor = limit / rnValue;
                        if (!(scalerFactor < heightFactor)) {
                            scalerFactor = heightFactor;
                        }
                        Logger2.d("SelteMexSizeActivity", "scalerFactor=" + scalerFactor);
                        double scaledWidth = rmValue * scalerFactor;
                        double scaledHeight = rnValue * scalerFactor;
                        Logger2.d("SelteMexSizeActivity", "scaledWidth=" + scaledWidth);
                        Logger2.d("SelteMexSizeActivity", "scaledHeight=" + scaledHeight);
                        // rm always receives the scaled size of the row count
                        rm = (long) Math.ceil(scaledWidth);
                        double ceil = Math.ceil(scaledHeight);
                        rn = (long) ceil;
                    }
                    TextView textView = SelteMexSizeActivity.this.infoText;
                    Object[] objArr = new Object[5];
                    // seltemex_size_tip2 receives n4 before m4 and rn before rm; reordering changes
                    // the displayed text.
                    objArr[0] = formatter.format(n4);
                    objArr[1] = formatter.format(m4);
                    // The third value is the product of the two computed physical sides, while the
                    // first branch shows the product of the two raw typed integers.
                    objArr[2] = formatter.format(m4 * n4);
                    objArr[3] = Long.valueOf(rn);
                    objArr[4] = Long.valueOf(rm);
                    textView.setText(CommonUtils.getFormattedString(R.string.seltemex_size_tip2, objArr));
                } else {
                    // Reached when neither pair is filled in completely.
                    ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.seltemex_size_tip));
                }
            }
        });

        // Each of the four watchers acts only in onTextChanged, so which pair is editable is
        // re-evaluated after every change to any field.
        this.widthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                SelteMexSizeActivity.refreshInputEnabled(SelteMexSizeActivity.this);
            }
        });
        this.heightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                SelteMexSizeActivity.refreshInputEnabled(SelteMexSizeActivity.this);
            }
        });
        this.rowInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                SelteMexSizeActivity.refreshInputEnabled(SelteMexSizeActivity.this);
            }
        });
        this.columnInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                SelteMexSizeActivity.refreshInputEnabled(SelteMexSizeActivity.this);
            }
        });
    }

    /**
     * Nothing is read from the bundle; all state comes from the lists filled in initView.
     */
    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public Object getContract() {
        // This activity supplies neither a contract nor a presenter; all of its logic runs in its
        // own listeners.
        return null;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    // Width/height and row/column inputs exclude each other
    public static void refreshInputEnabled(SelteMexSizeActivity activity) {
        // A single filled field is enough to lock the other pair. Typing 5 into width disables row
        // and column, and clearing it enables all four again. Width/height is tested first, so if
        // both pairs hold text, the row/column pair is the one disabled.
        if (activity.widthInput.getText().length() > 0 || activity.heightInput.getText().length() > 0) {
            activity.widthInput.setEnabled(true);
            activity.heightInput.setEnabled(true);
            activity.rowInput.setEnabled(false);
            activity.columnInput.setEnabled(false);
            Log.i("SelteMexSizeActivity", "et_width");
        } else if (activity.rowInput.getText().length() > 0 || activity.columnInput.getText().length() > 0) {
            activity.widthInput.setEnabled(false);
            activity.heightInput.setEnabled(false);
            activity.rowInput.setEnabled(true);
            activity.columnInput.setEnabled(true);
            Log.i("SelteMexSizeActivity", "et_row");
        } else {
            // Reached only when all four fields are empty, so either pair can be started again.
            activity.widthInput.setEnabled(true);
            activity.heightInput.setEnabled(true);
            activity.rowInput.setEnabled(true);
            activity.columnInput.setEnabled(true);
            Log.i("SelteMexSizeActivity", "else");
        }
    }
}
