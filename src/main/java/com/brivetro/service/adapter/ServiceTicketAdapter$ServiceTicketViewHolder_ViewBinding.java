/*
 * Fills the three text views of a ServiceTicketAdapter row holder from its inflated row and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus the _ViewBinding suffix, which is why the class name contains a dollar
 * sign.
 */
package com.brivetro.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivetro.service.R;

public class ServiceTicketAdapter$ServiceTicketViewHolder_ViewBinding implements Unbinder {
  private ServiceTicketAdapter.ServiceTicketViewHolder target;

  @UiThread
  public ServiceTicketAdapter$ServiceTicketViewHolder_ViewBinding(
      ServiceTicketAdapter.ServiceTicketViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or is not a TextView, and the quoted
    // string names the field in that error.
    target.mTvTicketCost = Utils.findRequiredViewAsType(source, R.id.tv_ticket_cost, "field 'mTvTicketCost'", TextView.class);
    target.mTvTicketPayer = Utils.findRequiredViewAsType(source, R.id.tv_ticket_payer, "field 'mTvTicketPayer'", TextView.class);
    target.mTvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'mTvTicketName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTicketAdapter.ServiceTicketViewHolder target = this.target;
    // The first unbind nulls the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTicketCost = null;
    target.mTvTicketPayer = null;
    target.mTvTicketName = null;
  }
}
