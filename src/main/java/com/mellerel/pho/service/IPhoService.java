/*
 * Service contract with one call that refreshes loan rates as a map.
 */
package com.mellerel.pho.service;

import com.base.lib.service.BaseService;

import java.util.Map;

public interface IPhoService extends BaseService{


    /** Updates Loan Rates
     *  */
    public Map updateLoanRate();
}
