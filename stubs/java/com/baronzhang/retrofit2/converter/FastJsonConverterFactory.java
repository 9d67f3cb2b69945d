// Stand-in for com.baronzhang retrofit2-converter-fastjson (not served by any registry reachable
// here): a Retrofit converter factory backed by fastjson. fastjson 1.2.83 ships one of its own,
// so this hands the work on to com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory.
package com.baronzhang.retrofit2.converter;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

public class FastJsonConverterFactory extends Retrofit2ConverterFactory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }
}
