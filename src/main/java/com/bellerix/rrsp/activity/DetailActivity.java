/*
 * Shows a single product. onCreate decodes a Market from the "Market" intent extra as JSON and
 * fills the title, cover, unit and amount field from it. It then loads the brief and info text
 * with getExtendMarket. The amount field writes every edit back into that Market. The add-to-cart
 * and checkout actions therefore send the current amount, merged with the cart list held in
 * StatusProvider. The "NotEditable" extra hides the amount controls and the bottom buttons.
 */
package com.bellerix.rrsp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.AccountProvider;
import com.bellerix.rrsp.model.DataProvider;
import com.bellerix.rrsp.model.ErrorHandler;
import com.bellerix.rrsp.model.StatusProvider;
import com.bellerix.rrsp.model.gson.BaseMarket;
import com.bellerix.rrsp.model.gson.ExtendMarket;
import com.bellerix.rrsp.model.gson.Market;
import com.bellerix.rrsp.model.gson.body.AddCartBody;
import com.bellerix.rrsp.model.gson.result.Result;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.RangeInputFilter;
import unnamed.ToastHelper;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.imageView_cover)
    ImageView mImageViewCover;
    @BindView(R.id.textView_title)
    TextView mTextViewTitle;
    @BindView(R.id.textView_unit)
    TextView mTextViewUnit;
    @BindView(R.id.editText_amount)
    EditText mEditTextAmount;
    @BindView(R.id.textView_brief)
    TextView mTextViewBrief;
    @BindView(R.id.textView_info)
    TextView mTextViewInfo;
    @BindView(R.id.layout_amount_group)
    ViewGroup mLayoutAmountGroup;
    @BindView(R.id.layout_bottom_button_group)
    ViewGroup mLayoutBottomButtonGroup;

    /**
     * Parsed in onCreate and changed by onAmountChanged. It must be set before any text is written
     * to the amount field, because the bound text watcher writes into it.
     */
    private Market market;

    /**
     * Requests extra text for the current market id; on success only the brief and info views are
     * filled, and the other fields keep their intent values.
     */
    private void loadExtendMarket() {
        showProgressDialog();
        DataProvider.getInstance()
                .getApi()
                .getExtendMarket(AccountProvider.getInstance().getToken(), market.getMarketID())
                .enqueue(new Callback<Result<ExtendMarket>>() {
                    @Override
                    public void onFailure(Call<Result<ExtendMarket>> call, Throwable t) {
                        hideProgressDialog();
                        ToastHelper.show(DetailActivity.this, getString(R.string.toast_error_message_timeout));
                    }

                    @Override
                    public void onResponse(Call<Result<ExtendMarket>> call, Response<Result<ExtendMarket>> response) {
                        hideProgressDialog();
                        new ErrorHandler<Result<ExtendMarket>>(DetailActivity.this) {
                            @Override
                            protected void onSuccess(Result<ExtendMarket> result) {
                                ExtendMarket response = result.getResponse();
                                mTextViewBrief.setText(response.getBrief());
                                mTextViewInfo.setText(response.getInfo());
                            }
                        }.handle(response);
                    }
                });
    }

    private List<BaseMarket> getMarketsToSubmit() {
        // Copying keeps the removal and append below off the list held by StatusProvider.
        List<BaseMarket> markets = new ArrayList<>(StatusProvider.getInstance().getCartItems());
        // remove drops the first entry that equals this market by its equals. add then appends
        // this instance at the end with its current amount. When no entry is equal, the market is
        // simply appended.
        markets.remove(market);
        markets.add(market);
        return markets;
    }

    @OnClick(R.id.button_add)
    public void onAmountAdded() {
        // Adds in long arithmetic so the maximum does not wrap: 2147483647 + 1L is 2147483648, and
        // Math.min brings it back to 2147483647.
        int amount = Integer.parseInt(mEditTextAmount.getText().toString());
        mEditTextAmount.setText(String.valueOf(Math.min(Integer.MAX_VALUE, amount + 1L)));
    }

    @OnTextChanged(R.id.editText_amount)
    public void onAmountChanged(Editable amount) {
        // An emptied field gets "0" so the parse below has text to read. A single leading zero is
        // stripped, for example "07" becomes "7", but only one zero is removed per call.
        if (amount.length() == 0) {
            amount.append("0");
        } else if (amount.length() > 1 && amount.charAt(0) == '0') {
            amount.delete(0, 1);
        }
        // Runs on every change, including the ones written by the add and subtract buttons, so the
        // model's amount needs no separate save before submitting.
        market.setAmount(Integer.parseInt(amount.toString()));
    }

    @OnClick(R.id.button_subtract)
    public void onAmountSubtracted() {
        int amount = Integer.parseInt(mEditTextAmount.getText().toString());
        // Subtracting stops at 1: from 1 the field stays at 1.
        mEditTextAmount.setText(String.valueOf(Math.max(1, amount - 1)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        ButterKnife.bind(this);

        if (getIntent() != null) {
            // The market arrives as a JSON string in the "Market" extra and is decoded into a new
            // Market instance.
            market = new Gson().fromJson(getIntent().getStringExtra("Market"), Market.class);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(market.getTitle());
            }
            if (!TextUtils.isEmpty(market.getCover())) {
                Picasso.with(this)
                        .load(market.getCover())
                        .into(mImageViewCover);
            }
            if (getIntent().getBooleanExtra("NotEditable", false)) {
                mLayoutAmountGroup.setVisibility(View.GONE);
                mLayoutBottomButtonGroup.setVisibility(View.GONE);
            }
            mTextViewTitle.setText(market.getTitle());
            mTextViewUnit.setText(String.format(getString(R.string.order_confirm_item_unit_format), market.getUnit()));
            // Shows at least 1 even when the passed amount is 0 or less. This setText also runs
            // onAmountChanged, which copies the shown value into market.
            mEditTextAmount.setText(String.valueOf(Math.max(1, market.getAmount())));
            mEditTextAmount.setFilters(new InputFilter[]{new RangeInputFilter(1, Integer.MAX_VALUE)});
        }

        loadExtendMarket();
    }

    /**
     * Saves the cart with this market included; on success it opens the cart and finishes, so this
     * screen is not left beneath it.
     */
    @OnClick(R.id.button_add_cart)
    public void onGoToCart() {
        showProgressDialog();
        AddCartBody body = new AddCartBody();
        body.setMarketItems(getMarketsToSubmit());
        DataProvider.getInstance()
                .getApi()
                .addCart(AccountProvider.getInstance().getToken(), body)
                .enqueue(new Callback<Result<List<BaseMarket>>>() {
                    @Override
                    public void onFailure(Call<Result<List<BaseMarket>>> call, Throwable t) {
                        hideProgressDialog();
                        ToastHelper.show(DetailActivity.this, getString(R.string.toast_error_message_timeout));
                    }

                    @Override
                    public void onResponse(Call<Result<List<BaseMarket>>> call, Response<Result<List<BaseMarket>>> response) {
                        hideProgressDialog();
                        new ErrorHandler<Result<List<BaseMarket>>>(DetailActivity.this) {
                            @Override
                            protected void onSuccess(Result<List<BaseMarket>> result) {
                                startActivity(new Intent(DetailActivity.this, CartActivity.class));
                                finish();
                            }
                        }.handle(response);
                    }
                });
    }

    /**
     * Submits the same merged list through addOrder; on success OrderConfirmActivity replaces this
     * screen.
     */
    @OnClick(R.id.button_checkout)
    public void onGoToOrderConfirm() {
        showProgressDialog();
        AddCartBody body = new AddCartBody();
        body.setMarketItems(getMarketsToSubmit());
        DataProvider.getInstance()
                .getApi()
                .addOrder(AccountProvider.getInstance().getToken(), body)
                .enqueue(new Callback<Result<List<BaseMarket>>>() {
                    @Override
                    public void onFailure(Call<Result<List<BaseMarket>>> call, Throwable t) {
                        hideProgressDialog();
                        ToastHelper.show(DetailActivity.this, getString(R.string.toast_error_message_timeout));
                    }

                    @Override
                    public void onResponse(Call<Result<List<BaseMarket>>> call, Response<Result<List<BaseMarket>>> response) {
                        hideProgressDialog();
                        new ErrorHandler<Result<List<BaseMarket>>>(DetailActivity.this) {
                            @Override
                            protected void onSuccess(Result<List<BaseMarket>> result) {
                                startActivity(new Intent(DetailActivity.this, OrderConfirmActivity.class));
                                finish();
                            }
                        }.handle(response);
                    }
                });
    }
}
